/*
 * Drives the wishlist tab of MainActivity against a BackendStandIn shared by the class. Each test
 * reaches the wishlist graph through launchToTab and may add items through the repositories. It
 * then reads the RecyclerView rows, the empty view, the view model's state or the tab controller's
 * destination, after waits made with settle and TICK.
 */
package com.hm.dralavia

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.explore.Session
import com.dralavia.sdk.ui.wishlist.WishlistFragment
import com.hm.weekday.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository2.ProductMapper
import stubs.BackendStandIn
import java.net.URI

/**
 * The wishlist tab from the program's start, against the backend stand-in: the current store's
 * list by date added or its empty state, an item's details and sheet, the store picker.
 */
@RunWith(RobolectricTestRunner::class)
class WishlistTest {
    /**
     * Started once before the class and stopped after it. The failed-fetch test stops it partway
     * through and starts it again on the same port.
     */
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * The cast fails the test if the tab's current screen is not a WishlistFragment.
     */
    private fun MainActivity.wishlist() = tabScreen() as WishlistFragment

    /** Puts the items with these article numbers on the wishlist, in this order. */
    private fun addToWishlist(vararg articles: String) = offMain {
        // Each article number gets 001 appended to form a variant id, so 2001 is requested as
        // 2001001. The first item the products API returns for it, filtered by
        // ProductMapper.isValid, is mapped to a product and added.
        val products = Session.repository().productsRepository()
        articles.forEach { article ->
            val item = products.api.fetchItemsByVariant(listOf("${article}001"), ProductMapper::isValid).first()
            Session.repository().wishlistRepository().addProduct(ProductMapper.toProduct(item))
        }
    }

    private fun MainActivity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.wishlistItems)
        // Waits until the adapter has items; the !! fails the test if the list has no adapter.
        settle(TICK) { list.adapter!!.itemCount > 0 }
        // The list is measured and laid out by hand in a 1080 by 1920 area so the RecyclerView
        // creates child views to read. Only rows that fit in that area are returned.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map(list::getChildAt)
    }

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun aFreshUserSeesTheEmptyState() {
        val activity = launchToTab(R.id.wishlistNavGraph)
        // The empty view is checked only once the view model reports its data as loaded, so it is
        // not read while the fetch is still pending.
        settle(TICK) { activity.wishlist().viewModel.state.value.isDataLoaded }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyView).visibility)
    }

    @Test
    fun listsTheItemsByDateAddedAndAnItemOpensItsDetails() {
        val activity = launchToTab(R.id.wishlistNavGraph)
        // The items are added while the tab is already open, so the rows come from the list
        // updating and not from a fresh launch.
        addToWishlist("2001", "1002")
        val names = activity.rows().map { it.findViewById<android.widget.TextView>(R.id.productName).text.toString() }
        assertEquals(listOf("Ribbed tank top", "Oversized hoodie"), names)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyView).visibility)

        // rows() waits and lays the list out again, so the click goes to a current child view.
        activity.rows().first().performClick()
        settle(TICK) { activity.tabs().currentDestination?.id == R.id.wishlistProductDetailsFragment }
        assertEquals(R.id.wishlistProductDetailsFragment, activity.tabs().currentDestination?.id)
    }

    @Test
    fun theSheetSharesAndRemovesTheItemAndCloses() {
        val activity = launchToTab(R.id.wishlistNavGraph)
        addToWishlist("3001")
        // The row's more button opens the item sheet as a destination of the tab graph.
        activity.rows().first().findViewById<View>(R.id.moreButton).performClick()
        settle(TICK) { activity.tabs().currentDestination?.id == R.id.wishlistMoreItemInfo }
        val sheet = activity.tabScreen().requireView()

        sheet.findViewById<View>(R.id.layoutShare).performClick()
        // The share row starts a chooser. The shared intent is the chooser's EXTRA_INTENT, and it
        // must carry text.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.isNotEmpty())

        // The favorites row removes the item and closes the sheet back to the wishlist, after
        // which the repository's list holds no items.
        sheet.findViewById<View>(R.id.layoutFavorites).performClick()
        settle(TICK) { activity.tabs().currentDestination?.id == R.id.wishlistFragment }
        assertEquals(R.id.wishlistFragment, activity.tabs().currentDestination?.id)
        assertEquals(0, Session.repository().wishlistRepository().wishlist.value?.items?.size)
    }

    @Test
    fun theStoreHeaderOpensTheStorePicker() {
        val activity = launchToTab(R.id.wishlistNavGraph)
        activity.findViewById<View>(R.id.storePickerView).performClick()
        settle(TICK) { activity.tabs().currentDestination?.id == R.id.wishlistStorePickerFragment }
        assertEquals(R.id.wishlistStorePickerFragment, activity.tabs().currentDestination?.id)
        // Only looked up, which shows that the picker's views are in the activity.
        assertNotNull(activity.findViewById<Button>(R.id.scanItems))
    }

    @Test
    fun aFailedFetchKeepsTheErrorAndNoEmptyState() {
        val port = URI(backend.baseUrl).port
        try {
            // the menu fetched the wishlist already: without the cached copy, the tab fetches again
            val activity = launchToTab(R.id.wishlistNavGraph) {
                backend.stop()
                Session.repository().wishlistRepository().cachedWishlist = null
            }
            val state = activity.wishlist().viewModel.state
            // An error while isDataLoaded is false must keep the empty view GONE, so a failure is
            // not shown as an empty list.
            settle(TICK) { state.value.error != null }
            assertNotNull(state.value.error)
            assertFalse(state.value.isDataLoaded)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyView).visibility)
        } finally {
            backend.start(port)
        }
    }
}
