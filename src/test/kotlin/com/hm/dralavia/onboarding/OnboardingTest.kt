/*
 * Drives onboarding through MainActivity against a BackendStandIn, with LocationStandIn shadowing
 * the device position through the Config. Each test starts with no stored user or store.
 * openPickerFromTheIntro and openPickerFromTheWelcome reach a store picker along the two start
 * paths. pickStore turns the picker's wheel and selects, and currentStoreId reads the chosen store
 * from the repository. Waits use a local settle that moves the main looper clock forward.
 */
package com.hm.dralavia.onboarding

import com.hm.dralavia.awaitStoreUpdates
import com.hm.dralavia.offMain
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.location.Location
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.proto.StoreId
import app.proto.UserToken
import com.hm.dralavia.MainActivity
import com.hm.dralavia.startForTheApp
import com.hm.weekday.R
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStandIn
import stubs.LocationStandIn
import java.net.URI
import java.time.Duration

/**
 * Onboarding from the program's start, against the backend stand-in: the intro with its store
 * choice, the welcome and store onboarding with the store picker, and its "locate nearest" from
 * the location stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationStandIn::class])
class OnboardingTest {
    /**
     * Shared by all tests. The deals test stops it and starts it again on the same port.
     */
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun clearStoredUserAndStore() = offMain<Unit> {
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
    }

    private fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Null while the activity's graph has no current destination.
     */
    private fun MainActivity.destination() = getDirection().currentDestination?.id

    /** Runs the main looper (animations too) until [until] holds or 20 s have passed. */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The last fragment in the nav host's child manager is taken as the current screen. The picker
     * screens are DialogFragments, whose views live in their dialog.
     */
    private fun MainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * The first value of the current store flow, read through offMain; null while no store is
     * stored.
     */
    private fun currentStoreId() = offMain { Session.repository().storeRepository().currentStore.first()?.id }

    /** In the open store picker: waits for the store wheel, turns it to [storeIndex] and selects. */
    private fun MainActivity.pickStore(storeIndex: Int) {
        // displayedValues stays null until the stores are loaded into the wheel, so the value is
        // set only once they are shown.
        settle { (screen() as? DialogFragment)?.dialog?.findViewById<NumberPicker>(R.id.storePicker)?.displayedValues != null }
        val sheet = (screen() as DialogFragment).dialog!!
        // The index is a position among the wheel's displayed stores. These tests pass 1 and
        // expect SE0002 to be stored.
        sheet.findViewById<NumberPicker>(R.id.storePicker).value = storeIndex
        sheet.findViewById<View>(R.id.selectButton).performClick()
    }

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun firstStartChoosesAStoreInTheIntroAndGoesToTheMenu() {
        val activity = openPickerFromTheIntro()
        val pages = activity.findViewById<RecyclerView>(R.id.introPageRecycler)
        activity.pickStore(1)
        // Choosing in the intro returns to the intro, not the menu, with the store now stored.
        settle { activity.destination() == R.id.introFragment && currentStoreId() != null }
        assertEquals("SE0002", currentStoreId())

        // A lambda, so the view holder at position 1 is looked up again on each call in case the
        // list rebinds it.
        val done = { pages.findViewHolderForLayoutPosition(1)!!.itemView.findViewById<View>(R.id.introPageStoreDoneButton) }
        settle { done().visibility == View.VISIBLE }
        done().performClick()
        settle { activity.destination() == R.id.mainFragment }
        assertEquals(R.id.mainFragment, activity.destination())
        // The basket made on the way to the menu belongs to the store chosen in the intro.
        assertEquals("SE0002", Session.repository().basketRepository().basketFlow.value?.storeId)
    }

    /** With a store chosen before, the start shows the welcome; its store page opens the picker. */
    private fun openPickerFromTheWelcome(): MainActivity {
        // A store stored before launch makes the start show the welcome instead of the intro.
        offMain {
            val stores = Session.repository().storeRepository()
            stores.setCurrentStore(stores.getStore("SE0001")!!)
        }
        val activity = launch()
        settle { activity.destination() == R.id.introOnboardingFragment }
        activity.findViewById<View>(R.id.onboardingIntroButton).performClick()
        settle { activity.destination() == R.id.storeOnboardingFragment }
        activity.findViewById<View>(R.id.onboardingStoreButton).performClick()
        settle { activity.destination() == R.id.storePickerOnboardingFragment }
        return activity
    }

    @Test
    fun welcomeLeadsThroughStoreOnboardingAndThePickerToLoginOnboardingAndTheMenu() {
        val activity = openPickerFromTheWelcome()
        activity.pickStore(1)
        settle { activity.destination() == R.id.loginOnboardingFragment }
        assertEquals(R.id.loginOnboardingFragment, activity.destination())
        assertEquals("SE0002", currentStoreId())

        // The login onboarding shows the store and its daily deals; "start shopping" goes to the menu.
        val deals = activity.findViewById<RecyclerView>(R.id.recommendationsRV)
        settle { (deals.adapter?.itemCount ?: 0) > 0 }
        assertTrue(deals.adapter!!.itemCount > 0)
        activity.findViewById<View>(R.id.deferButton).performClick()
        settle { activity.destination() == R.id.mainFragment }
        assertEquals(R.id.mainFragment, activity.destination())
    }

    @Test
    fun loginOnboardingWithoutItsDailyDealsStopsLoading() {
        val activity = openPickerFromTheWelcome()
        // The backend goes as the login onboarding opens, so its deals can't load, and the screen
        // stops showing their progress.
        val port = URI(backend.baseUrl).port
        activity.getDirection().addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.loginOnboardingFragment) backend.stop()
        }
        try {
            activity.pickStore(1)
            // The wait needs both the destination and the hidden progress. The adapter left at
            // zero items then shows that no deals arrived.
            settle { activity.destination() == R.id.loginOnboardingFragment && !activity.findViewById<View>(R.id.recommendationsProgress).isShown }
            assertFalse(activity.findViewById<View>(R.id.recommendationsProgress).isShown)
            assertEquals(0, activity.findViewById<RecyclerView>(R.id.recommendationsRV).adapter!!.itemCount)
        } finally {
            backend.stop()
            backend.start(port)
        }
    }

    /** From the start, the intro's store page opens the picker. */
    private fun openPickerFromTheIntro(): MainActivity {
        val activity = launch()
        settle { activity.destination() == R.id.introFragment }
        val pages = activity.findViewById<RecyclerView>(R.id.introPageRecycler)
        // Scrolled to page 1 so its view holder exists; the store button is in that page's item
        // view.
        pages.scrollToPosition(1)
        settle { pages.findViewHolderForLayoutPosition(1) != null }
        pages.findViewHolderForLayoutPosition(1)!!.itemView.findViewById<View>(R.id.introPageStoreButton).performClick()
        settle { activity.destination() == R.id.introStorePickerFragment }
        return activity
    }

    /**
     * The picker sheet's views live in its dialog, not in the activity's hierarchy.
     */
    private fun MainActivity.sheetView(id: Int) = (screen() as DialogFragment).dialog!!.findViewById<View>(id)

    @Test
    fun locateNearestTurnsTheWheelsToTheNearestStore() {
        // Granted so the app holds the location permission when locate is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The position is static state that the shadow reads; finally resets it to null so later
        // tests see no position.
        LocationStandIn.position = Location("test").apply { latitude = 57.70; longitude = 11.97 }
        try {
            val activity = openPickerFromTheIntro()
            val stores = activity.sheetView(R.id.storePicker) as NumberPicker
            // as a user does, once the wheel shows the stores
            settle { stores.isShown && !stores.displayedValues.isNullOrEmpty() }
            activity.sheetView(R.id.locateButton).performClick()
            // Waits until the wheel's selected entry begins with the nearest store's name, then
            // selects it; that store is SE0002.
            settle { stores.displayedValues?.getOrNull(stores.value)?.startsWith("Södra Hamngatan") == true }
            activity.sheetView(R.id.selectButton).performClick()
            settle { currentStoreId() == "SE0002" }
            assertEquals("SE0002", currentStoreId())
        } finally {
            LocationStandIn.position = null
        }
    }

    @Test
    fun locateNearestWithoutAPositionShowsTheErrorToRetry() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // No position is set in LocationStandIn, so locate fails and an AlertDialog shows the
        // generic error message.
        val activity = openPickerFromTheIntro()
        activity.sheetView(R.id.locateButton).performClick()
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.sl_error_message_generic_secondary), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun aStoreLinkSetsTheStoreBeforeTheStartGoesOn() {
        // The link carries SE0002 as storeId. The start shows the welcome, as with a stored store,
        // so the link's store was stored before the start chose where to go.
        val link = Uri.parse("https://www.brand.example/app?storeId=SE0002")
        val activity = launch(Intent(Intent.ACTION_VIEW, link))
        settle { activity.destination() == R.id.introOnboardingFragment }
        assertEquals(R.id.introOnboardingFragment, activity.destination())
        assertEquals("SE0002", currentStoreId())
    }
}
