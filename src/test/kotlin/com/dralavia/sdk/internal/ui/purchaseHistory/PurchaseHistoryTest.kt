/*
 * Opens the purchase history from the profile menu of a launched activity and checks paging,
 * pull-to-refresh, the returns list, the empty state and a receipt. start resets the stored user
 * and store, picks a store, builds the activity, waits for the welcome screen and, given an
 * address, signs in. open then goes through the profile menu and waits until the list holds at
 * least one item. One backend serves all tests of the class, and the receipt test marks its basket
 * paid on it before opening the list.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import com.hm.dralavia.awaitStoreUpdates
import com.hm.dralavia.offMain
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.profile.UserProfileAction
import app.proto.StoreId
import app.proto.UserToken
import checkout.startWithAnItemInTheBasket
import com.hm.dralavia.MainActivity
import com.hm.dralavia.settle
import com.hm.dralavia.startForTheApp
import com.hm.weekday.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BackendStandIn

/**
 * The purchase history and its receipts, from the profile of a started app against the backend
 * stand-in (its data holds ten purchases of pia@example.com and a return of rita@example.com).
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * Set by start, or in the receipt test by the activity startWithAnItemInTheBasket returns.
     */
    private lateinit var activity: MainActivity

    private fun destination() = activity.getDirection().currentDestination?.id

    /** A returning user of a store, signed in as [email] if given. */
    private fun start(email: String? = null) {
        val app = RuntimeEnvironment.getApplication()
        offMain {
            app.userDataStore.updateData { UserToken.getDefaultInstance() }
            app.storeDataStore.updateData { StoreId.getDefaultInstance() }
            val stores = Session.repository().storeRepository()
            stores.setCurrentStore(stores.getStore("SE0001")!!)
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { destination() == R.id.introOnboardingFragment }
        // Sign-in comes after the welcome screen is reached, on the already running activity.
        if (email != null) offMain { Session.repository().userRepository().updateUser(email = email) }
    }

    /** The profile's menu entry [entry] (Purchases or Returns); gives the history's list once loaded. */
    private fun open(entry: String): RecyclerView {
        UserProfileAction(activity)()
        // Waits until the profile's menu is in the activity before searching its rows.
        settle { activity.findViewById<View>(R.id.menuLayout) != null }
        activity.findViewById<LinearLayout>(R.id.menuLayout).children
            .first { it.findViewById<TextView>(R.id.itemText)?.text == entry }.performClick()
        // Waits for at least one item, so an empty history is reached through its single
        // empty-state row.
        settle { (activity.findViewById<RecyclerView>(R.id.purchasesRecycler)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(R.id.purchaseHistoryFragment, destination())
        return activity.findViewById(R.id.purchasesRecycler)
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun purchasesArePagedByEightAndPullToRefreshReloadsFromTheStart() {
        start("pia@example.com")
        val list = open("Purchases")
        // The first page holds 8 purchases.
        assertEquals(8, list.adapter!!.itemCount)

        // Scrolling to position 7, the last of the first page, loads the next page with the
        // remaining two, giving 10.
        list.scrollToPosition(7)
        settle { list.adapter!!.itemCount == 10 }
        assertEquals(10, list.adapter!!.itemCount)

        // The refresh loads the first page again: the list goes from 10 to those 8 (not through an empty list).
        val counts = mutableListOf<Int>()
        // Records the item count after each removal. The first recorded count is 8 when the list
        // goes from 10 straight to the reloaded first page.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { counts += list.adapter!!.itemCount }
        })
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The refresh listener is private, so it is read by reflection and invoked as a pull would
        // invoke it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle { counts.isNotEmpty() }
        assertEquals(8, counts.first())
    }

    @Test
    fun returnsListTheUsersReturns() {
        start("rita@example.com")
        assertEquals(1, open("Returns").adapter!!.itemCount)
        assertEquals("Returns", text(R.id.heading))
        assertTrue(text(R.id.purchasedStore).isNotEmpty())
    }

    @Test
    fun anEmptyHistoryShowsItsEmptyState() {
        start()
        // The empty history shows one item, its empty-state row.
        assertEquals(1, open("Purchases").adapter!!.itemCount)
        assertEquals("No purchases yet", text(R.id.secondary))
    }

    @Test
    fun aPurchaseOfTheRunOpensItsReceiptAndCloseGoesBack() {
        val (started, basketId) = startWithAnItemInTheBasket()
        activity = started
        // Paying the basket on the backend makes it the first purchase in the history.
        backend.markBasketPaid(basketId)
        open("Purchases").getChildAt(0).performClick()
        val web = { activity.findViewById<WebView>(R.id.receiptWebView) }
        // Waits until the receipt's WebView has been given data through loadData.
        settle { web()?.let { shadowOf(it).lastLoadData } != null }
        assertEquals(R.id.purchaseReceiptFragment, destination())
        // The loaded data is Base64, so it is decoded before searching for the item's name.
        val html = String(Base64.decode(shadowOf(web()).lastLoadData.data, Base64.DEFAULT))
        assertTrue(html, html.contains("Relaxed T-shirt"))

        activity.findViewById<View>(R.id.closeButton).performClick()
        settle { destination() == R.id.purchaseHistoryFragment }
        assertEquals(R.id.purchaseHistoryFragment, destination())
    }
}
