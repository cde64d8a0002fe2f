package com.hm.dralavia

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import app.discover.SelectCategoryAction
import app.discover.search.SearchMode
import app.explore.Session
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dralavia.sdk.ui.discover.DiscoverFragment
import com.hm.weekday.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.BackendStandIn
import java.net.URI

/**
 * The discover tab from the program's start, against the backend stand-in: top categories, a
 * category's products, search, the wishlist heart and product details.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * The fragment the tab host shows; the cast fails once another screen is on top.
     */
    private fun MainActivity.discover() = tabScreen() as DiscoverFragment

    /**
     * Clicks the first attached row whose category text or top category text equals the given
     * text; first throws if no row matches.
     */
    private fun RecyclerView.clickRow(text: String) {
        // Holds as soon as the list has a child, because a view's string form is never empty.
        settle(TICK) { (0 until childCount).any { getChildAt(it).toString().isNotEmpty() } }
        // Lays the list out at a fixed 1080 by 1920, so its rows are attached and sized before
        // they are searched.
        measure(0, 0); layout(0, 0, 1080, 1920)
        val row = (0 until childCount).map(::getChildAt).first { row ->
            row.findViewById<android.widget.TextView>(R.id.categoryText)?.text == text ||
                row.findViewById<android.widget.TextView>(R.id.topCategoryText)?.text == text
        }
        row.performClick()
    }

    /** Opens the categories screen of the first top category's first sub category (Men, T-shirts). */
    private fun MainActivity.openTshirts(): DiscoverCategoriesFragment {
        // Sub categories arrive with the top categories, and the row cannot be clicked before they
        // do.
        settle(TICK) { discover().viewModel.state.value.selectedCategoryItems.isNotEmpty() }
        findViewById<RecyclerView>(R.id.productsList).clickRow("T-shirts")
        // the view model loads again when the store's first value comes: wait past both loads
        val loaded = { (tabScreen() as? DiscoverCategoriesFragment)?.viewModel?.state?.value?.let { it.products.isNotEmpty() && !it.isLoading } == true }
        settle(TICK, loaded)
        // The first settle can pass on the first load; the pause lets the second load start, and
        // the next settle waits it out.
        Thread.sleep(300)
        settle(TICK, loaded)
        return tabScreen() as DiscoverCategoriesFragment
    }

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun showsTheTopCategoriesAndATapShowsItsSubCategories() {
        val activity = launchToTab(R.id.discoverNavGraph)
        settle(TICK) { activity.discover().viewModel.state.value.topCategories.isNotEmpty() }
        val state = activity.discover().viewModel.state
        assertEquals(listOf("Men", "Women", "Accessories"), state.value.topCategories.map { it.name })
        assertEquals(listOf("T-shirts", "Sweatshirts", "Jeans"), state.value.selectedCategoryItems.map { it.name })

        activity.findViewById<RecyclerView>(R.id.resultsList).clickRow("Women")
        settle(TICK) { state.value.selectedCategoryItems.firstOrNull()?.name == "Tops" }
        assertEquals(listOf("Men", "Women", "Accessories"), state.value.topCategories.map { it.name })
        assertEquals("Women", state.value.topCategories.single { it.selected }.name)
        assertEquals(listOf("Tops", "Trousers", "Knitwear"), state.value.selectedCategoryItems.map { it.name })
    }

    @Test
    fun aFailedLoadShowsTheErrorAndATouchLoadsAgain() {
        val port = URI(backend.baseUrl).port
        // The block given to launchToTab stops the backend, so the tab's load is expected to fail.
        val activity = launchToTab(R.id.discoverNavGraph) { backend.stop() }
        try {
            val state = activity.discover().viewModel.state
            settle(TICK) { state.value.error != null }
            assertNotNull(state.value.error)
            assertTrue(state.value.topCategories.isEmpty())
            // The container is disabled while the error shows.
            assertFalse(activity.findViewById<View>(R.id.container).isEnabled)

            backend.start(port)
            // A single ACTION_DOWN on the coordinator is the touch that asks for a reload.
            val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
            activity.findViewById<View>(R.id.coordinator).dispatchTouchEvent(touch)
            settle(TICK) { state.value.topCategories.isNotEmpty() }
            assertNull(state.value.error)
            assertEquals(3, state.value.topCategories.size)
        } finally {
            // Restarts the backend for later tests if the try left it stopped; a failing start
            // here is ignored.
            runCatching { backend.start(port) }
        }
    }

    @Test
    fun aSubCategoryOpensItsProductsAndAChipSwitchesCategory() {
        val activity = launchToTab(R.id.discoverNavGraph)
        val categories = activity.openTshirts()
        assertEquals(R.id.discoverCategoriesFragment, activity.tabs().currentDestination?.id)
        // Compared after distinct, so repeated names count once, in order of first appearance.
        assertEquals(listOf("Relaxed T-shirt"), categories.viewModel.state.value.products.map { it.name }.distinct())

        // Invokes the category switch for Jeans, code men_jeans, with no sub categories.
        SelectCategoryAction(categories, ProductCategory("Jeans", "men_jeans", emptyList()))()
        settle(TICK) { categories.viewModel.state.value.products.any { it.name == "Straight-leg jeans" } }
        assertEquals(listOf("Straight-leg jeans"), categories.viewModel.state.value.products.map { it.name }.distinct())

        // back goes to the category the chip left, then back to discover
        categories.viewModel.refresh()
        // Also waits for loading to end, so the second refresh does not run in the middle of a
        // load.
        settle(TICK) { categories.viewModel.state.value.currentCategory.code == "men_tshirts" && !categories.viewModel.state.value.isLoading }
        categories.viewModel.refresh()
        settle(TICK) { activity.tabs().currentDestination?.id == R.id.discoverFragment }
        assertEquals(R.id.discoverFragment, activity.tabs().currentDestination?.id)
    }

    @Test
    fun aCategorysFailedLoadShowsTheErrorAndRetryShowsItsProducts() {
        val port = URI(backend.baseUrl).port
        val activity = launchToTab(R.id.discoverNavGraph)
        settle(TICK) { activity.discover().viewModel.state.value.selectedCategoryItems.isNotEmpty() }
        val retry = { activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action) }
        // Stopped after the tab has loaded, so only the category's load fails.
        backend.stop()
        try {
            activity.findViewById<RecyclerView>(R.id.productsList).clickRow("T-shirts")
            settle(TICK) { retry()?.isShown == true }
            backend.start(port)
            tap(retry())
            // The categories screen's product grid; titles are read from attached cards only.
            val grid = activity.findViewById<RecyclerView>(R.id.concatRecyclerView)
            val titles = { (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<android.widget.TextView>(R.id.productItemTitle)?.text?.toString() } }
            settle(TICK) { "Relaxed T-shirt" in titles() }
            assertTrue(titles().toString(), "Relaxed T-shirt" in titles())
        } finally {
            runCatching { backend.start(port) }
        }
    }

    @Test
    fun theHeartTogglesTheWishlistAndACardOpensProductDetails() {
        val activity = launchToTab(R.id.discoverNavGraph)
        activity.openTshirts()
        val grid = activity.findViewById<RecyclerView>(R.id.concatRecyclerView)
        // Laid out by hand so that cards are attached before one is picked.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        // The first child that has a wishlist icon; other rows are skipped.
        val card = (0 until grid.childCount).map(grid::getChildAt).first { it.findViewById<ImageButton>(R.id.productItemWishlistIcon) != null }
        val wishlist = Session.repository().wishlistRepository().wishlist

        card.findViewById<ImageButton>(R.id.productItemWishlistIcon).performClick()
        settle(TICK) { wishlist.value?.items?.size == 1 }
        // The wishlist holds exactly one item, the tapped card's product.
        assertEquals("1001", wishlist.value?.items?.single()?.item?.articleNo)
        card.findViewById<ImageButton>(R.id.productItemWishlistIcon).performClick()
        settle(TICK) { wishlist.value?.items?.isEmpty() == true }
        assertEquals(0, wishlist.value?.items?.size)

        card.performClick()
        settle(TICK) { activity.tabs().currentDestination?.id == R.id.discoverProductDetailsFragment }
        assertEquals(R.id.discoverProductDetailsFragment, activity.tabs().currentDestination?.id)
        // The details destination must receive the product as a Parcelable argument named product.
        assertNotNull(activity.tabs().currentBackStackEntry?.arguments?.getParcelable<android.os.Parcelable>("product"))
    }

    @Test
    fun typingSearchesSuggestionsAndResultsAndAnEmptyQueryGoesBack() {
        val activity = launchToTab(R.id.discoverNavGraph)
        // Typing alone switches the tab to the search screen.
        activity.findViewById<EditText>(R.id.searchInput).setText("Re")
        settle(TICK) { activity.tabScreen() is DiscoverSearchFragment }
        val search = activity.tabScreen() as DiscoverSearchFragment
        settle(TICK) { search.viewModel.state.value.searchSuggestions != null }
        assertTrue(search.viewModel.state.value.searchSuggestions!!.contains("Relaxed T-shirt"))

        // The done action turns the suggestions into a search for results.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle(TICK) { search.viewModel.state.value.products.isNotEmpty() }
        assertEquals(SearchMode.DISPLAY_SEARCH_RESULT, search.viewModel.state.value.searchState)
        assertTrue(search.viewModel.state.value.products.any { it.name == "Relaxed T-shirt" })

        // An empty query leaves search and returns to discover.
        search.binding.searchInput.setText("")
        settle(TICK) { activity.tabs().currentDestination?.id == R.id.discoverFragment }
        assertEquals(R.id.discoverFragment, activity.tabs().currentDestination?.id)
    }

    @Test
    fun pagingLoadsTheNextPageOfResults() {
        val activity = launchToTab(R.id.discoverNavGraph)
        activity.findViewById<EditText>(R.id.searchInput).setText("socks")
        settle(TICK) { activity.tabScreen() is DiscoverSearchFragment }
        val search = activity.tabScreen() as DiscoverSearchFragment
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // 81 socks: a first page of 75
        settle(TICK) { search.viewModel.state.value.products.size == 75 }
        assertTrue(search.viewModel.hasMorePages)

        // scrolled to its end, the list loads the next page
        val results = search.binding.resultsList
        // Bringing the last item into view counts as reaching the end of the list.
        results.scrollToPosition(results.adapter!!.itemCount - 1)
        settle(TICK) { search.viewModel.state.value.products.size == 81 }
        // 81 distinct article numbers: the second page adds the remaining six with no repeats.
        assertEquals(81, search.viewModel.state.value.products.map { it.articleNo }.toSet().size)
        assertFalse(search.viewModel.hasMorePages)
    }

    @Test
    fun aFailedSearchKeepsTheResultsScreenWithTheError() {
        val port = URI(backend.baseUrl).port
        val activity = launchToTab(R.id.discoverNavGraph)
        activity.findViewById<EditText>(R.id.searchInput).setText("Re")
        settle(TICK) { activity.tabScreen() is DiscoverSearchFragment }
        val search = activity.tabScreen() as DiscoverSearchFragment
        try {
            backend.stop()
            search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
            settle(TICK) { search.viewModel.state.value.error != null }
            assertNotNull(search.viewModel.state.value.error)
            assertTrue(search.viewModel.state.value.products.isEmpty())
            // A failed search ends loading and keeps no products.
            assertFalse(search.viewModel.state.value.isLoading)
        } finally {
            // Restarts the backend on its old port for later tests of the class.
            backend.start(port)
        }
    }
}
