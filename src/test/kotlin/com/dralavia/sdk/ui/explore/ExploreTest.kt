package com.dralavia.sdk.ui.explore

import com.hm.dralavia.awaitStoreUpdates
import com.hm.dralavia.offMain
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.explore.ui.ExploreAdapter
import app.explore.ui.loadExplore
import app.proto.StoreId
import app.proto.UserToken
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hm.dralavia.MainActivity
import com.hm.dralavia.startForTheApp
import com.hm.weekday.R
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
import repository2.ProductMapper
import stubs.BackendStandIn
import java.net.URI
import java.time.Duration
import com.hm.dralavia.tap

/**
 * The explore tab, from the launcher activity with a stored store, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    companion object {
        /**
         * One backend serves the whole class, and the app's URLs point at it from startBackend on,
         * so any restart must reuse its port.
         */
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * The Robolectric Application, whose DataStores the setup before each test resets.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Resets the stored user token and store to their defaults before each test, so every first
     * launch starts without a store and lands on the intro screen.
     */
    @Before
    fun clearStoredUserAndStore() = offMain<Unit> {
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
    }

    /**
     * Builds a new activity on each call and runs it through setup before returning it.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.tabs(): NavController = Navigation.findNavController(this, R.id.navHostContainer)

    /**
     * Walks the nested fragment managers in order: the activity's navigation fragment, the menu
     * inside it, the menu's tab host, then the fragment the tab host shows. A missing level throws
     * on !!, and the cast fails when another tab is shown.
     */
    private fun MainActivity.explore(): ExploreFragment {
        val menu = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        val tabHost = menu.childFragmentManager.findFragmentById(R.id.navHostContainer)!!
        return tabHost.childFragmentManager.primaryNavigationFragment as ExploreFragment
    }

    /**
     * Polls until the condition holds, for at most 20 s of wall time. If time runs out it returns
     * without failing, so the assertion that follows reports the failure. The sleep lets worker
     * threads progress between rounds, and the last idle runs whatever is already due on the main
     * looper.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < deadline) {
            // The clock moves a frame each time, so layout passes and animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The first launch has no stored store and settles on the intro screen. Only after that is the
     * current store set through the repository; the second launch then reads that store and opens
     * the main screen with the explore tab.
     */
    private fun launchToExplore(): MainActivity {
        val first = launch()
        settle { first.getDirection().currentDestination?.id == R.id.introFragment }
        offMain {
            val stores = Session.repository().storeRepository()
            stores.setCurrentStore(stores.getStore("SE0001")!!)
        }
        val activity = launch()
        settle { activity.getDirection().currentDestination?.id == R.id.mainFragment }
        settle { activity.tabs().currentDestination?.id == R.id.exploreFragment }
        return activity
    }

    /**
     * Empty while the recycler has no adapter or an adapter of another kind, so showsFeed stays
     * false until the feed is bound.
     */
    private fun ExploreFragment.items() = (binding.exploreRecycler.adapter as? ExploreAdapter)?.items.orEmpty()

    private fun ExploreFragment.showsFeed() = items().isNotEmpty()

    /** The "New in" row as drawn (the feed's second row), once it shows its cards. */
    private fun ExploreFragment.newInRow(): RecyclerView {
        // Waits until the feed's second row is bound and its inner RecyclerView has drawn at least
        // one card; the elvis gives 0 while any step in the chain is still null.
        settle { binding.exploreRecycler.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 }
        return binding.exploreRecycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.recyclerView)
    }

    /**
     * Titles of the cards currently attached, in layout order; cards scrolled out of view are not
     * listed.
     */
    private fun RecyclerView.cardTitles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.titleLabel).text.toString() }

    /**
     * Maps the first item of the section with id new-in, read from the view model's state, to a
     * product for the cart check. It throws if the feed has not loaded.
     */
    private fun newInProduct(explore: ExploreFragment) = ProductMapper.toProduct(
        explore.viewModel.exploreStateFlow.value.explore!!.sections.first { it.id == "new-in" }.items!!.first().itemModel
    )

    /**
     * Lets DataStore updates the app started finish before the next test resets the stores.
     */
    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun theFeedOfTheCurrentStoreShowsItsSections() {
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        val items = explore.items()
        assertEquals(
            listOf("New in", "Everyday basics", "Styled by you"),
            items.filterIsInstance<ExploreAdapter.ExploreItem.HeaderItem>().map { it.title }
        )
        assertEquals(1, items.filterIsInstance<ExploreAdapter.ExploreItem.FeaturedItem>().size)
        assertEquals(1, items.filterIsInstance<ExploreAdapter.ExploreItem.GridItem>().size)
        assertEquals(1, items.filterIsInstance<ExploreAdapter.ExploreItem.CompactItem>().size)
        assertEquals("Scan and pay in the app", items.filterIsInstance<ExploreAdapter.ExploreItem.ContentItem>().single().section.title)
    }

    @Test
    fun reachingTheEndOfARowShowsItsNextPageAndKeepsTheFeed() {
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        // Kept so the check further down can confirm that paging left the feed's adapter in place.
        val feed = explore.binding.exploreRecycler.adapter
        val row = explore.newInRow()
        // the user swipes the row to its end: its next page loads and the row shows it
        row.scrollBy(100_000, 0)
        settle { explore.viewModel.exploreStateFlow.value.hasPagedItems }
        // Each round scrolls again, so cards appended after the old end come into view until the
        // paged title is drawn.
        settle { row.scrollBy(100_000, 0); "Relaxed T-shirt" in row.cardTitles() }
        assertTrue(row.cardTitles().toString(), "Relaxed T-shirt" in row.cardTitles())
        // The section now holds seven items, which shows the loaded page was added to the section
        // itself.
        assertEquals(7, explore.viewModel.exploreStateFlow.value.explore!!.sections.first { it.id == "new-in" }.items!!.size)
        // the rest of the feed is still there
        assertTrue(feed === explore.binding.exploreRecycler.adapter)
        assertEquals(
            listOf("New in", "Everyday basics", "Styled by you"),
            explore.items().filterIsInstance<ExploreAdapter.ExploreItem.HeaderItem>().map { it.title }
        )
        assertEquals(1, explore.items().filterIsInstance<ExploreAdapter.ExploreItem.ContentItem>().size)
    }

    @Test
    fun afterANetworkFailureRetryLoadsTheFeed() {
        // Read before stopping, so the restart uses the port that the app's base URL already
        // points at.
        val port = URI(backend.baseUrl).port
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        backend.stop()
        try {
            // Reloads while the backend is down, on a worker thread while the looper keeps
            // running, so the failure reaches the view as a snackbar.
            offMain { explore.viewModel.loadExplore() }
            settle { activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null }
            val retry = activity.window.decorView.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
            // Restarted before the click, so the retried request can succeed.
            backend.start(port)
            retry.performClick()
            settle { explore.viewModel.exploreStateFlow.value.explore != null && explore.viewModel.exploreStateFlow.value.error == null }
            assertTrue(explore.viewModel.exploreStateFlow.value.explore != null)
        } finally {
            // Restarts the backend for later tests even when the test failed; any failure from
            // start here is ignored.
            runCatching { backend.start(port) }
        }
    }

    @Test
    fun afterAPagedRowsFailedPageRetryLeavesTheStoreHeaderOpeningThePicker() {
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        val port = URI(backend.baseUrl).port
        val row = explore.newInRow()
        // Waits until paged items have arrived, so the next end of row asks for a further page.
        settle { row.scrollBy(100_000, 0); explore.viewModel.exploreStateFlow.value.hasPagedItems }
        // Looked up again on each call, because the snackbar action is null until a snackbar shows
        // and after it goes.
        val retry = { activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action) }
        backend.stop()
        try {
            // the row's next page fails: the message offers a retry
            settle { row.scrollBy(-300, 0); row.scrollBy(100_000, 0); retry()?.isShown == true }
            backend.start(port)
            tap(retry())
            // The snackbar has gone and the state holds no error, so the retried page loaded.
            settle { retry() == null && explore.viewModel.exploreStateFlow.value.error == null }
            // Goes through tap's checks, so the store header must still be shown, enabled and
            // sized after the retry.
            tap(explore.binding.exploreHeader.exploreStoreDetails)
            settle { activity.tabs().currentDestination?.id == R.id.exploreStorePicker }
            assertEquals(R.id.exploreStorePicker, activity.tabs().currentDestination?.id)
        } finally {
            runCatching { backend.start(port) }
        }
    }

    @Test
    fun tappingAProductOpensItsDetails() {
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        // The first attached card of the New in row; tap checks that it can be tapped.
        tap(explore.newInRow().getChildAt(0))
        settle { activity.tabs().currentDestination?.id == R.id.exploreProductDetailsFragment }
        assertEquals(R.id.exploreProductDetailsFragment, activity.tabs().currentDestination?.id)
    }

    @Test
    fun theHeartAddsAndRemovesTheProductInTheWishlist() {
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        val product = newInProduct(explore)
        // Looked up again on each call, so the button checked is on whatever card is bound at that
        // moment.
        val heart = { explore.newInRow().getChildAt(0).findViewById<ImageButton>(R.id.wishlistButton) }
        tap(heart())
        // Waits for both the stored state and the drawn button's selected state to change.
        settle { explore.isInCart(product) && heart().isSelected }
        assertTrue(explore.isInCart(product))
        assertTrue(heart().isSelected)
        tap(heart())
        settle { !explore.isInCart(product) && !heart().isSelected }
        assertFalse(explore.isInCart(product))
        assertFalse(heart().isSelected)
    }

    @Test
    fun theStoreHeaderOpensTheStorePickerAndReselectingTheTabGoesBack() {
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        explore.binding.exploreHeader.exploreStoreDetails.performClick()
        settle { activity.tabs().currentDestination?.id == R.id.exploreStorePicker }
        assertEquals(R.id.exploreStorePicker, activity.tabs().currentDestination?.id)

        // Selects the explore item while explore is already the current tab; the tab is then
        // expected back on its start screen.
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.exploreNavGraph
        settle { activity.tabs().currentDestination?.id == R.id.exploreFragment }
        assertEquals(R.id.exploreFragment, activity.tabs().currentDestination?.id)
    }
}
