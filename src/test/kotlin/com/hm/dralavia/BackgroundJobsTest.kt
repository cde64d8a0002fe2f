package com.hm.dralavia

import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import android.Manifest
import android.location.Location
import app.explore.Session
import app.proto.StoreId
import app.proto.UserToken
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.ui.explore.ExploreFragment
import com.hm.weekday.R
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import repository2.Resource
import repository2.getProductByBarcode
import stubs.BackendStandIn
import stubs.FirebaseAnalyticsStandIn
import stubs.LocationStandIn

/**
 * The jobs that run by themselves (analytics, redeem polling, geofence, store verification), from
 * the program's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationStandIn::class])
class BackgroundJobsTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private lateinit var controller: ActivityController<MainActivity>

    /** Starts the app as a returning user of the Stockholm store, on the menu. */
    @Before
    fun startInAStore() {
        offMain {
            val app = RuntimeEnvironment.getApplication()
            app.userDataStore.updateData { UserToken.getDefaultInstance() }
            app.storeDataStore.updateData { StoreId.getDefaultInstance() }
        }
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { first.get().getDirection().currentDestination?.id == R.id.introFragment }
        offMain {
            val stores = Session.repository().storeRepository()
            stores.setCurrentStore(stores.getStore("SE0001")!!)
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { controller.get().getDirection().currentDestination?.id == R.id.mainFragment }
    }

    private fun addScannedItem() = offMain {
        val scanned = ProcessedBarcode.Itf("7300010010017")
        val product = (Session.repository().apiRepository().getProductByBarcode(scanned) as Resource.Success).data
        Session.repository().basketRepository().addProduct(product, scanned.gtin)
    }

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun analyticsRecordsTheAppTypeAndTheJobsEvents() {
        assertEquals("installed", FirebaseAnalyticsStandIn.userProperties["app_type"])
        FirebaseAnalyticsStandIn.events.clear()
        addScannedItem()
        assertEquals(listOf("add_to_cart"), FirebaseAnalyticsStandIn.events.map { it.first })
    }

    @Test
    fun redeemPollingNoticesTheTillAndStopsOnPause() {
        addScannedItem()
        val baskets = Session.repository().basketRepository()
        val basketId = baskets.basketFlow.value!!.id
        baskets.redeemTracker.launch(baskets.scope) { baskets.checkIfRedeemIsCompleted() }
        assertTrue(baskets.redeemTracker.running)

        controller.pause()
        assertFalse(baskets.redeemTracker.running)
        controller.resume()
        assertTrue(baskets.redeemTracker.running)

        // The till takes the basket while the app polls: the poll notices it, stops and fetches the
        // current basket again, a new one (the redeemed basket is no longer current).
        backend.markBasketRedeemed(basketId)
        settle { baskets.basketFlow.value?.id.let { it != null && it != basketId } }
        assertFalse(baskets.redeemTracker.running)
        assertTrue(baskets.basketFlow.value!!.items.isEmpty() && !baskets.basketFlow.value!!.isRedeemed)
    }

    private fun at(latitude: Double, longitude: Double) = Location("test").also {
        it.latitude = latitude
        it.longitude = longitude
    }

    @Test
    fun withTheGeofencingFlagOffWalkingIntoAStoreLeavesTheStoreSelected() {
        // Off, as this build's feature flags give it: the app runs no geofence, and the phone in
        // the Gothenburg store's fence leaves the store as it was.
        assertNull(Session.tracker)
        try {
            LocationStandIn.position = at(57.7066, 11.9647)
            awaitStoreUpdates()
            assertEquals("SE0001", offMain { Session.repository().storeRepository().currentStore.first()?.id })
        } finally {
            LocationStandIn.position = null
        }
    }

    @Test
    fun enteringAStoresFenceSelectsItAndWelcomesLeavingSaysGoodbye() {
        // With the flag on, the next start runs the geofence.
        Session.state.featureFlags = Session.state.featureFlags.copy(geofencingEnabled = true)
        controller.pause().stop()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { controller.get().getDirection().currentDestination?.id == R.id.mainFragment }
        // The explore tab's own view model collects the geofence's events while the tab shows.
        val menu = controller.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        val tab = menu.childFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.primaryNavigationFragment
        val explore = (tab as ExploreFragment).viewModel
        FirebaseAnalyticsStandIn.events.clear()
        try {
            // Inside the Gothenburg store's fence (150 m): the store is selected and welcomed.
            LocationStandIn.position = at(57.7066, 11.9647)
            settle { explore.paginationStateFlow.value.isVisible }
            val welcome = explore.paginationStateFlow.value
            assertEquals("SE0002", welcome.store?.id)
            settle { Session.repository().basketRepository().basketFlow.value?.storeId == "SE0002" }
            assertEquals("SE0002", offMain { Session.repository().storeRepository().currentStore.first()?.id })

            // Far from every store: the message goes.
            LocationStandIn.position = at(57.80, 11.9647)
            settle { !explore.paginationStateFlow.value.isVisible }
            assertFalse(explore.paginationStateFlow.value.isVisible)
            // Each collector of the geofence (the explore tab's too) logs its own transitions.
            assertEquals(listOf("enter_store", "exit_store"), FirebaseAnalyticsStandIn.events.map { it.first }.filter { it.endsWith("_store") }.distinct())
        } finally {
            LocationStandIn.position = null
            Session.state.featureFlags = Session.state.featureFlags.copy(geofencingEnabled = false)
        }
    }

    @Test
    fun verificationAcceptsAPositionWithinTheDistanceAndRefusesOneOutside() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val verifier = Session.analyticsSink
        try {
            // About 100 m north of the Stockholm store: within 150 m.
            LocationStandIn.position = at(59.3355, 18.0632)
            val store = offMain { verifier.evaluator.findClosestStore() }
            assertEquals("SE0001", store?.id)
            verifier.markStoreVerified(store!!)
            assertTrue(verifier.isVerifiedRecently())

            // About 200 m north: outside.
            LocationStandIn.position = at(59.3364, 18.0632)
            assertEquals(null, offMain { verifier.evaluator.findClosestStore() })
            assertFalse(verifier.isVerifiedRecently())
        } finally {
            LocationStandIn.position = null
        }
    }
}
