/*
 * Drives MainActivity under Robolectric through its start-up paths against a BackendStandIn: a
 * first start, a stored store, a required update, links carrying an unknown basket or a transfer
 * basket, and a network failure with retry. Each test begins from default user and store DataStore
 * records and a required app version of zero. It launches the activity and waits with settle for a
 * navigation destination or a dialog. It then asserts on destinations, dialog texts and repository
 * state, and awaitStoreUpdates runs after every test.
 */
package com.hm.dralavia

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.proto.StoreId
import app.proto.UserToken
import com.hm.weekday.R
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import repository2.Resource
import repository2.deleteBasket
import stubs.BackendStandIn
import java.net.URI

/**
 * The program's start, from the launcher activity, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * The Robolectric application, used for its DataStores, string resources and package manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The DataStores live as long as the process, so each test starts without a stored user or store. */
    @Before
    fun clearStoredUserAndStore() = offMain<Unit> {
        // Writing the default instances empties the stored token and store id, so the next launch
        // is a first start.
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
        // The update test raises this to 10018; resetting it here keeps that requirement out of
        // the next test.
        backend.requireAppVersion(0)
    }

    /**
     * setup() takes the activity through its lifecycle up to resumed and visible, and the same
     * instance is then asserted on through its navigation controller.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Null while the graph has no current destination, so a comparison with an id fails instead of
     * throwing.
     */
    private fun MainActivity.destination() = getDirection().currentDestination?.id

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun startsThroughTheStartScreenToTheMenuWithAStoredStore() {
        // A first launch creates an anonymous user; with no store it goes on to onboarding.
        val first = launch()
        settle { first.destination() == R.id.introFragment }
        assertEquals(R.id.introFragment, first.destination())
        // A non-empty token read from the repository's flow shows that the first launch created a
        // user.
        val token = offMain { Session.repository().userRepository().preferenceUserToken.first() }
        assertFalse(token.isNullOrEmpty())

        // The store is chosen between the two launches, so the second launch is a returning user's
        // start with a stored store.
        offMain {
            val stores = Session.repository().storeRepository()
            stores.setCurrentStore(stores.getStore("SE0001")!!)
        }
        val activity = launch()
        settle { activity.destination() == R.id.mainFragment }
        assertEquals(R.id.mainFragment, activity.destination())
        // The basket set up on the way to the menu belongs to the stored store.
        assertEquals("SE0001", Session.repository().basketRepository().basketFlow.value?.storeId)
    }

    @Test
    fun updateRequiredShowsUpdateRequiredFragmentAndBackLeavesTheApp() {
        backend.requireAppVersion(10018)
        val activity = launch()
        settle { activity.destination() == R.id.updateRequiredFragment }
        assertEquals(R.id.updateRequiredFragment, activity.destination())

        // Continue opens the store's page; where nothing opens it, Back on the screen left behind
        // leaves the app.
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The screen's dialog is the latest Robolectric dialog, and its positive button is the
        // continue action.
        val proceed = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        tap(proceed)
        // Back goes through the dispatcher as a user's Back would, and a finishing activity is the
        // sign that the app was left.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLinkToAnUnknownBasketEndsOnTheClaimFailedDialog() {
        val link = Uri.parse("https://www.brand.example/app?basketId=no-such-basket")
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            app.getString(R.string.claim_basket_failed_message),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString()
        )
    }

    @Test
    fun theTransferCodesLinkOpensTheAppAndClaimsThatBasketInItsStore() {
        // SE0002 is stored before the first launch, so that launch goes straight on to the menu.
        offMain { Session.repository().storeRepository().run { setCurrentStore(getStore("SE0002")!!) } }
        val first = launch()
        settle { first.destination() == R.id.mainFragment }
        // a personal shopper's basket, which the transfer screen shows (made as the mode's switch makes it)
        val basketId = offMain {
            // The basket from the menu start is deleted and a transferable one is created in its
            // place. The Success cast fails the test if creation fails.
            Session.repository().basketRepository().run {
                deleteBasket(basketId = basketFlow.value!!.id)
                (createBasket(isTransferable = true) as Resource.Success).data.id
            }
        }

        // Another phone's camera opens the transfer screen's code: a first start there.
        clearStoredUserAndStore()
        // The link is built on the app's own app_url resource, with the basket id under tb and the
        // store under s.
        val link = Uri.parse(app.getString(R.string.app_url)).buildUpon()
            .appendQueryParameter("tb", basketId).appendQueryParameter("s", "SE0002").build()
        val intent = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving the intent checks that the manifest routes a browsable VIEW of this link to
        // MainActivity, and not only that the activity handles it once started.
        assertEquals(MainActivity::class.java.name, intent.resolveActivity(app.packageManager)?.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // a claimed basket goes on to login onboarding
        settle { activity.destination() == R.id.loginOnboardingFragment }
        assertEquals(R.id.loginOnboardingFragment, activity.destination())
        // The claimed basket is now current, and the link's store became the stored store even
        // though this start had none.
        assertEquals(basketId, Session.repository().basketRepository().basketFlow.value?.id)
        assertEquals("SE0002", offMain { Session.repository().storeRepository().currentStore.first()?.id })
    }

    @Test
    fun networkFailureShowsTheRetryDialogAndRetryGoesOn() {
        val port = URI(backend.baseUrl).port
        // Stopped before the launch, so the start's first request fails and the retry dialog
        // shows.
        backend.stop()
        try {
            val activity = launch()
            settle { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(
                app.getString(R.string.check_internet_connection_message),
                dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
            )

            backend.start(port)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle { activity.destination() == R.id.introFragment }
            assertEquals(R.id.introFragment, activity.destination())
            assertNotNull(offMain { Session.repository().userRepository().preferenceUserToken.first() })
        } finally {
            runCatching { backend.start(port) }
        }
    }
}
