package com.dralavia.sdk.ui.explore

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.dralavia.TICK
import com.hm.dralavia.launchToTab
import com.hm.dralavia.settle
import com.hm.dralavia.startForTheApp
import com.hm.dralavia.tabScreen
import com.hm.dralavia.tabs
import com.hm.weekday.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.BackendStandIn
import stubs.InstantAppStandIn

/**
 * The instant app's explore tab (the menu's instant graph), from the launcher activity with a
 * stored store, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstantAppStandIn::class])
class InstantExploreTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun theTabShowsThePresetAndStoreAndOpensDownloadStorePickerAndScanner() {
        val activity = launchToTab(R.id.instantExploreNavGraph)
        val view = (activity.tabScreen() as InstantExploreFragment).requireView()
        val storeName = view.findViewById<View>(R.id.exploreStoreDetails).findViewById<TextView>(R.id.storeDetailsName)
        // The store name fills in only once the stored store has loaded, so it is polled before
        // the check.
        settle(TICK) { storeName.text.isNotEmpty() }
        assertEquals("Drottninggatan 53, Stockholm", storeName.text.toString())
        val menu = view.findViewById<LinearLayout>(R.id.instantExploreMenuLayout)
        assertEquals(listOf("Privacy notice", "Terms of service"), (0 until menu.childCount).map { (menu.getChildAt(it).findViewById<TextView>(R.id.itemText)).text.toString() })

        view.findViewById<View>(R.id.downloadButton).performClick()
        // Robolectric records the started intent instead of opening it, and only its package is
        // checked.
        assertEquals("com.android.vending", shadowOf(activity).nextStartedActivity.`package`)

        view.findViewById<View>(R.id.exploreStoreDetails).performClick()
        settle(TICK) { activity.tabs().currentDestination?.id == R.id.exploreStorePicker }
        assertEquals(R.id.exploreStorePicker, activity.tabs().currentDestination?.id)

        view.findViewById<View>(R.id.instantExploreScanButton).performClick()
        // The scanner lives on the activity's outer graph, read through getDirection, not on the
        // tab's graph.
        settle(TICK) { activity.getDirection().currentDestination?.id == R.id.scannerFragment }
        assertEquals(R.id.scannerFragment, activity.getDirection().currentDestination?.id)
    }
}
