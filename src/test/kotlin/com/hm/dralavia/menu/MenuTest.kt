/*
 * Drives the menu and the terms sheet that a start with a stored store reaches, against a
 * BackendStandIn shared by the class. launchToMenu launches twice: the first launch makes the user
 * and stops at the intro, then the optional beforeMenu step runs and SE0001 is stored, and the
 * second launch settles on mainFragment. Destinations come from two controllers: the activity's
 * direction for full screens, and tabs() on navHostContainer for the bottom navigation's graphs.
 */
package com.hm.dralavia.menu

import com.hm.dralavia.awaitStoreUpdates
import com.hm.dralavia.offMain
import android.os.Looper
import android.widget.CheckBox
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.proto.StoreId
import app.proto.UserToken
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hm.dralavia.MainActivity
import com.hm.dralavia.privacy.UserPrivacyFragment
import com.hm.dralavia.startForTheApp
import com.hm.weekday.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BackendStandIn

/**
 * The menu (MainFragment) and the terms sheet, from the launcher activity against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The DataStores outlive a single test, so each test starts with default token and store
     * records.
     */
    @Before
    fun clearStoredUserAndStore() = offMain<Unit> {
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
    }

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.destination() = getDirection().currentDestination?.id

    /**
     * The inner controller hosted in navHostContainer, whose graph the bottom navigation switches.
     */
    private fun MainActivity.tabs(): NavController = Navigation.findNavController(this, R.id.navHostContainer)

    /**
     * Runs the main looper and sleeps 20 ms per turn until the condition holds or 20 s pass. It
     * returns on timeout without failing, so callers assert afterwards. The last idle runs work
     * posted during the final turn.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A first launch makes the anonymous user; [beforeMenu] may change it, then the app starts with a store. */
    private fun launchToMenu(beforeMenu: suspend () -> Unit = {}): MainActivity {
        val first = launch()
        settle { first.destination() == R.id.introFragment }
        offMain {
            // beforeMenu runs before the store is set, so any change it makes to the user is in
            // place when the second launch reads it.
            beforeMenu()
            val stores = Session.repository().storeRepository()
            stores.setCurrentStore(stores.getStore("SE0001")!!)
        }
        val activity = launch()
        settle { activity.destination() == R.id.mainFragment }
        return activity
    }

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun tabsSwitchBetweenTheirGraphs() {
        val activity = launchToMenu()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        assertEquals(R.id.exploreFragment, activity.tabs().currentDestination?.id)

        // Setting selectedItemId acts as a selection, and the start destination of the chosen tab
        // graph becomes current.
        bottomNav.selectedItemId = R.id.basketNavGraph
        settle { activity.tabs().currentDestination?.id == R.id.basketFragment }
        assertEquals(R.id.basketFragment, activity.tabs().currentDestination?.id)

        bottomNav.selectedItemId = R.id.exploreNavGraph
        settle { activity.tabs().currentDestination?.id == R.id.exploreFragment }
        assertEquals(R.id.exploreFragment, activity.tabs().currentDestination?.id)
    }

    @Test
    fun aVerifiedUserAcceptsTheTermsOnTheSheet() {
        // An e-mail address makes the stand-in's user verified, with no terms accepted yet.
        val activity = launchToMenu { Session.repository().userRepository().updateUser(email = "terms@example.com") }
        // A verified user without accepted terms is sent to the privacy destination instead of
        // staying on the menu.
        settle { activity.destination() == R.id.userPrivacyFragment }
        assertEquals(R.id.userPrivacyFragment, activity.destination())

        // The sheet is found among the primary navigation fragment's children; single() fails the
        // test unless exactly one UserPrivacyFragment is there.
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<UserPrivacyFragment>().single()
        // Checking the box accepts the terms. The start then goes on to the menu, and the user
        // details carry an accepted date.
        sheet.requireView().findViewById<CheckBox>(R.id.checkBox).performClick()
        settle { activity.destination() == R.id.mainFragment }
        assertEquals(R.id.mainFragment, activity.destination())
        assertNotNull(Session.repository().userRepository().userDetailsState.value?.termsAcceptedDate)
    }
}
