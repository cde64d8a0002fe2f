package com.dralavia.sdk.ui.explore

import com.hm.dralavia.awaitStoreUpdates
import com.hm.dralavia.offMain
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.explore.ui.ExploreAdapter
import app.explore.ui.loadExplore
import app.productdetails.ProductListAdapter
import com.dralavia.sdk.internal.repository.Product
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
import repository2.ProductImage
import repository2.ProductMapper
import stubs.BackendStandIn
import java.net.URI
import java.time.Duration

/**
 * The explore tab, from the launcher activity with a stored store, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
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

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.tabs(): NavController = Navigation.findNavController(this, R.id.navHostContainer)

    private fun MainActivity.explore(): ExploreFragment {
        val menu = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        val tabHost = menu.childFragmentManager.findFragmentById(R.id.navHostContainer)!!
        return tabHost.childFragmentManager.primaryNavigationFragment as ExploreFragment
    }

    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < deadline) {
            // The clock moves a frame each time, so layout passes and animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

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

    private fun ExploreFragment.items() = (binding.exploreRecycler.adapter as? ExploreAdapter)?.items.orEmpty()

    private fun ExploreFragment.showsFeed() = items().isNotEmpty()

    private fun newInProduct(explore: ExploreFragment) = ProductMapper.toProduct(
        explore.viewModel.exploreStateFlow.value.explore!!.sections.first { it.id == "new-in" }.items!!.first().itemModel
    )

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
    fun reachingTheEndOfASectionLoadsItsNextPage() {
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        // A row scrolled to its end hands the fragment its section and product adapter.
        val noClicks = object : ProductListAdapter.ProductActionListener {
            override fun onProductClick(product: Product) {}
            override fun onProductActionClick(product: Product, view: View, productImage: ProductImage?, position: Int) {}
            override fun isProductAdded(product: Product) = false
        }
        explore.trackEvent("explore-main", "new-in", ProductListAdapter(activity, noClicks))
        settle { explore.viewModel.exploreStateFlow.value.hasPagedItems }
        val section = explore.viewModel.exploreStateFlow.value.explore!!.sections.first { it.id == "new-in" }
        assertEquals(7, section.items!!.size)
    }

    @Test
    fun afterANetworkFailureRetryLoadsTheFeed() {
        val port = URI(backend.baseUrl).port
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        backend.stop()
        try {
            offMain { explore.viewModel.loadExplore() }
            settle { activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null }
            val retry = activity.window.decorView.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
            backend.start(port)
            retry.performClick()
            settle { explore.viewModel.exploreStateFlow.value.explore != null && explore.viewModel.exploreStateFlow.value.error == null }
            assertTrue(explore.viewModel.exploreStateFlow.value.explore != null)
        } finally {
            runCatching { backend.start(port) }
        }
    }

    @Test
    fun tappingAProductOpensItsDetails() {
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        explore.openProduct(newInProduct(explore), "explore-main", "New in", 0)
        settle { activity.tabs().currentDestination?.id == R.id.exploreProductDetailsFragment }
        assertEquals(R.id.exploreProductDetailsFragment, activity.tabs().currentDestination?.id)
    }

    @Test
    fun theHeartAddsAndRemovesTheProductInTheWishlist() {
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        val product = newInProduct(explore)
        explore.addToCart(product)
        settle { explore.isInCart(product) }
        assertTrue(explore.isInCart(product))
        explore.addToCart(product)
        settle { !explore.isInCart(product) }
        assertFalse(explore.isInCart(product))
    }

    @Test
    fun theStoreHeaderOpensTheStorePickerAndReselectingTheTabGoesBack() {
        val activity = launchToExplore()
        val explore = activity.explore()
        settle { explore.showsFeed() }
        explore.binding.exploreHeader.exploreStoreDetails.performClick()
        settle { activity.tabs().currentDestination?.id == R.id.exploreStorePicker }
        assertEquals(R.id.exploreStorePicker, activity.tabs().currentDestination?.id)

        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.exploreNavGraph
        settle { activity.tabs().currentDestination?.id == R.id.exploreFragment }
        assertEquals(R.id.exploreFragment, activity.tabs().currentDestination?.id)
    }
}
