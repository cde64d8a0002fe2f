package com.dralavia.sdk.internal.ui.basket

import com.hm.dralavia.awaitStoreUpdates
import com.hm.dralavia.offMain
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.basket.BasketAdapter
import app.basket.BasketAdapter.ListItem
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.config.SdkConfig
import app.explore.Environment2
import app.explore.Session
import app.proto.StoreId
import app.proto.UserToken
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.hm.dralavia.MainActivity
import com.hm.dralavia.startForTheApp
import com.hm.dralavia.tap
import com.hm.weekday.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository2.ClaimBasketCoroutine
import repository2.PauseItemCoroutine
import repository2.PutShoppingBagsCoroutine
import repository2.Resource
import repository2.getProductByBarcode
import repository2.wrapApiCall
import stubs.BackendStandIn

/**
 * The basket tab, from the program's start (MainActivity) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BasketTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()

        const val TSHIRT = "7300010010017"
        const val SOCKS = "7300030010011"
    }

    /**
     * The Robolectric application, used for the data stores and for resolving expected strings.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters rather than stored values, so each access asks Session again.
     */
    private val repositories get() = Session.repository()
    private val baskets get() = repositories.basketRepository()
    private lateinit var activity: MainActivity
    /**
     * Every controller made by launch is kept, including the first launch in startOnTheMenu, so
     * finish can end them all.
     */
    private val launched = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /**
     * setup takes the activity through create, start and resume to visible before it is returned.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get()

    /** A new user of the given store, on the menu. */
    private fun startOnTheMenu(store: String = "SE0001") {
        // Resetting the user token and store id to their defaults and clearing the basket makes
        // the next launch see a new user with no store.
        offMain {
            app.userDataStore.updateData { UserToken.getDefaultInstance() }
            app.storeDataStore.updateData { StoreId.getDefaultInstance() }
            baskets.resetBasket()
        }
        // Without a stored store, the first launch stops on the intro; waiting for it lets that
        // start finish before the store is set.
        val first = launch()
        settle { first.getDirection().currentDestination?.id == R.id.introFragment }
        offMain { repositories.storeRepository().run { setCurrentStore(getStore(store)!!) } }
        // The second launch, with a store set, goes to the menu; the wait below also needs the
        // basket to be loaded.
        activity = launch()
        // the start fetches the store's basket
        settle { activity.getDirection().currentDestination?.id == R.id.mainFragment && baskets.basketFlow.value != null }
    }

    @Before
    fun start() = startOnTheMenu()

    /** Ends the activities, and with them the basket's view models, which follow the process-wide store. */
    @After
    fun finish() {
        // The delete test switches the process-wide environment to development; setting it back
        // here keeps that out of the other tests.
        Session.state.environment = Environment2.PRODUCTION
        // Activities are ended in lifecycle order: pause, stop, destroy.
        launched.forEach { it.pause().stop().destroy() }
        awaitStoreUpdates()
    }

    /**
     * Polls the condition for up to 20 seconds, idling the main looper and sleeping 20 ms between
     * checks so background work can post its results; at about 20 ms a round that is at most
     * around 1000 rounds. The last idle runs whatever was posted after the condition held. It
     * never fails by itself: callers assert afterwards.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Adds items as the scanner does, through the basket repository. */
    private fun add(vararg barcodes: String) = offMain {
        barcodes.forEach { code ->
            val scanned = ProcessedBarcode.Itf(code)
            val product = (repositories.apiRepository().getProductByBarcode(scanned) as Resource.Success).data
            baskets.addProduct(product, scanned.gtin)
        }
    }

    /**
     * Resolved on each access from the nav host view, so it follows the current activity.
     */
    private val tabs: NavController get() = Navigation.findNavController(activity.findViewById(R.id.navHostContainer))
    /**
     * Null until the basket fragment's list is in the window.
     */
    private val list: RecyclerView? get() = activity.findViewById(R.id.basketItems)
    /**
     * The adapter's data items, not their views, so row kinds can be compared by class.
     */
    private val rows get() = (list!!.adapter as BasketAdapter).items
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Opens the basket tab and waits until its list shows [rows] rows. */
    private fun openBasket(rows: Int) {
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav)
            .selectedItemId = R.id.basketNavGraph
        settle { tabs.currentDestination?.id == R.id.basketFragment && list?.adapter?.itemCount == rows }
        assertEquals(rows, list?.adapter?.itemCount)
    }

    private fun clickAndWait(view: View, until: () -> Boolean) {
        view.performClick()
        settle(until)
    }

    /**
     * The cast fails if the latest dialog is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun listsItemsGroupedWithBundleAndPausedHeadersAndTotals() {
        // Three items, then the first added, the T-shirt, is paused, which gives the six rows
        // checked below: bundle header, two socks rows, paused header, T-shirt row and the student
        // footer.
        add(TSHIRT, SOCKS, SOCKS)
        offMain { wrapApiCall(PauseItemCoroutine(baskets, baskets.basketFlow.value!!.items.first())) }
        openBasket(rows = 6)
        assertEquals(
            listOf(ListItem.HeaderListItem::class, ListItem.BasketListItem::class, ListItem.BasketListItem::class,
                ListItem.HeaderListPausedItem::class, ListItem.BasketListItem::class, ListItem.StudentListItem::class),
            rows.map { it::class }
        )
        assertEquals("3 for 2 on socks", (rows[0] as ListItem.HeaderListItem).xForYInformation?.title)
        // the paused T-shirt isn't counted
        assertEquals(app.getString(R.string.sl_basket_your_price_items, "2 items"), text(R.id.checkoutYourPriceTitle))
        assertEquals(baskets.basketFlow.value!!.originalPrice.format(), text(R.id.checkoutYourPriceValue))
    }

    @Test
    fun returningToTheBasketResetsItsShoppingBags() {
        add(TSHIRT)
        openBasket(rows = 2)
        // Sets two shopping bags; going to the transfer screen and back must bring the count back
        // to 0.
        offMain { wrapApiCall(PutShoppingBagsCoroutine(baskets, 2, null)) }
        tabs.navigate(R.id.basketToTransferBasket)
        settle { tabs.currentDestination?.id == R.id.transferBasketFragment }
        tabs.popBackStack()
        settle { baskets.basketFlow.value?.shoppingBagQuantity == 0 }
        assertEquals(0, baskets.basketFlow.value?.shoppingBagQuantity)
    }

    @Test
    fun checkoutButtonOfAnUnverifiedUserOpensTheCheckoutLogin() =
        checkoutButtonOpens(R.id.checkoutLoginFragment, R.string.sl_basket_pay_button)

    @Test
    fun checkoutButtonOfAVerifiedUserOpensCheckout() {
        // An email on the user's details is enough for the same button to lead to checkout instead
        // of the login sheet.
        repositories.userRepository().userDetailsState.run { value = value!!.copy(email = "anna@example.org") }
        checkoutButtonOpens(R.id.checkoutFragment, R.string.sl_basket_pay_button)
    }

    @Test
    fun checkoutButtonWithoutAPaymentKeyOpensRedeem() {
        // SdkConfig.configuration is process-wide, so the old value is kept and restored in
        // finally even if the check fails.
        val configuration = SdkConfig.configuration
        SdkConfig.configuration = SdkConfig.Configuration(checkoutKey = null)
        try {
            checkoutButtonOpens(R.id.redeemFragment, R.string.sl_basket_redeem_without_discount_button)
        } finally {
            SdkConfig.configuration = configuration
        }
    }

    /**
     * Checks the button's label first, then waits for any destination other than the basket and
     * asserts it is the expected one.
     */
    private fun checkoutButtonOpens(destination: Int, label: Int) {
        add(TSHIRT)
        openBasket(rows = 2)
        assertEquals(app.getString(label), text(R.id.checkoutButton))
        clickAndWait(activity.findViewById(R.id.checkoutButton)) { tabs.currentDestination?.id != R.id.basketFragment }
        assertEquals(destination, tabs.currentDestination?.id)
    }

    @Test
    fun storeChipOpensTheStorePicker() {
        openBasket(rows = 0)
        tap(activity.findViewById(R.id.basketStorePickerView))
        // A lambda, so each call reads the latest dialog again.
        val wheel = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.storePicker) }
        settle { wheel()?.isShown == true }
        assertEquals(R.id.basketStorePicker, tabs.currentDestination?.id)
        assertTrue(wheel()!!.isShown)
    }

    @Test
    fun profileLogoOpensTheProfile() {
        openBasket(rows = 0)
        clickAndWait(activity.findViewById(R.id.profileLogo)) { activity.getDirection().currentDestination?.id != R.id.mainFragment }
        assertEquals(R.id.userProfileFragment, activity.getDirection().currentDestination?.id)
    }

    @Test
    fun scanItemsOpensTheScanner() {
        openBasket(rows = 0)
        clickAndWait(activity.findViewById(R.id.basketScanItems)) { activity.getDirection().currentDestination?.id != R.id.mainFragment }
        assertEquals(R.id.scannerFragment, activity.getDirection().currentDestination?.id)
    }

    @Test
    fun deleteBasketConfirmsAndEndsOnTheEmptyBasket() {
        Session.state.environment = Environment2.DEVELOPMENT
        add(TSHIRT)
        openBasket(rows = 2)
        val deleted = baskets.basketFlow.value!!.id
        tap(activity.findViewById(R.id.deleteBasketButton))
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The positive button confirms the delete.
        tap(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        // The user's basket is loaded again: a new, empty one shows, not the loader.
        val empty = activity.findViewById<View>(R.id.emptyView)
        settle { empty.isShown }
        assertTrue(empty.isShown && !activity.findViewById<View>(R.id.basketLoader).isShown)
        // A different basket id with no items shows the deleted basket was replaced, not just
        // emptied.
        assertTrue(baskets.basketFlow.value!!.run { id != deleted && items.isEmpty() })
    }

    @Test
    fun activatingTheStudentDiscountMakesAVerifiedUserAStudentAndShowsTheBasketWithTheDiscount() {
        val users = repositories.userRepository()
        users.userDetailsState.run { value = value!!.copy(email = "anna@uni.edu") }
        add(TSHIRT)
        openBasket(rows = 2)
        // With one item the rows are the item and the student footer, so the footer is at position
        // 1.
        val footer = list!!.findViewHolderForAdapterPosition(1) as BasketAdapter.StudentViewHolder
        val link = footer.binding.second as TextView
        // Exactly one clickable span is expected in the link; its onClick is called directly
        // instead of clicking the text view.
        val span = (link.text as android.text.Spanned).getSpans(0, link.text.length, android.text.style.ClickableSpan::class.java).single()
        span.onClick(link)
        val loader = activity.findViewById<View>(R.id.basketLoader)
        // Waits for the user to become a student and for the basket to be shown again with the
        // loader hidden.
        settle { users.userDetailsState.value?.isStudent == true && !loader.isShown && list!!.isShown }
        assertTrue(users.userDetailsState.value!!.isStudent)
        assertTrue(list!!.isShown && !loader.isShown)
        assertTrue(activity.findViewById<View>(R.id.checkoutDiscountValue).isShown)
    }

    @Test
    fun aStoreChangeWithItemsShowsTheNotice() {
        add(TSHIRT)
        openBasket(rows = 2)
        // Changing the store while the basket has items must raise the notice dialog.
        offMain { repositories.storeRepository().run { setCurrentStore(getStore("SE0002")!!) } }
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(
            app.getString(R.string.sl_basket_store_changed_message),
            latestDialog().findViewById<TextView>(android.R.id.message)?.text.toString()
        )
    }

    @Test
    fun aClaimedBasketShowsTheClaimedSheet() {
        openBasket(rows = 0)
        // as the scanner claims a basket's QR code
        val basket = offMain { (baskets.createBasket(isTransferable = true) as Resource.Success).data }
        offMain { wrapApiCall(ClaimBasketCoroutine(baskets, basket.id)) }
        settle { tabs.currentDestination?.id == R.id.basketClaimedFragment }
        assertEquals(R.id.basketClaimedFragment, tabs.currentDestination?.id)
        clickAndWait(ShadowDialog.getLatestDialog().findViewById(R.id.basketClaimedButton)) { tabs.currentDestination?.id == R.id.basketFragment }
        assertEquals(R.id.basketFragment, tabs.currentDestination?.id)
    }

    @Test
    fun transferShowsTheBasketsQrCodeAndBackChecksTheBasket() {
        add(TSHIRT)
        openBasket(rows = 2)
        tabs.navigate(R.id.basketToTransferBasket)
        // Waits until the QR code has been drawn, which also means the transfer screen's views are
        // in place.
        settle { activity.findViewById<android.widget.ImageView>(R.id.transferQrCode)?.drawable != null }
        assertEquals(baskets.basketFlow.value!!.originalPrice.format(), text(R.id.transferPriceAmount))
        clickAndWait(activity.findViewById(R.id.transferBackButton)) { tabs.currentDestination?.id == R.id.basketFragment }
        assertEquals(R.id.basketFragment, tabs.currentDestination?.id)
    }

    /**
     * Fails if the row at that position has no bound view holder.
     */
    private fun row(position: Int) = list!!.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun aRowOpensItsProduct() {
        add(TSHIRT)
        openBasket(rows = 2)
        clickAndWait(row(0)) { tabs.currentDestination?.id != R.id.basketFragment }
        assertEquals(R.id.basketProductDetailsFragment, tabs.currentDestination?.id)
    }

    /** Opens the item sheet of the first row. */
    private fun openItemSheet(position: Int = 0): android.app.Dialog {
        clickAndWait(row(position).findViewById(R.id.moreButton)) { tabs.currentDestination?.id == R.id.basketMoreItemInfo }
        assertEquals(R.id.basketMoreItemInfo, tabs.currentDestination?.id)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun theItemSheetRemovesTheItem() {
        add(TSHIRT, SOCKS)
        openBasket(rows = 4)
        openItemSheet().findViewById<View>(R.id.layoutRemove).performClick()
        settle { baskets.basketFlow.value?.items?.size == 1 && tabs.currentDestination?.id == R.id.basketFragment }
        // One item is left, with the variant number shown.
        assertEquals(listOf("3001001"), baskets.basketFlow.value!!.items.map { it.product.slapiVariantNo })
        assertEquals(R.id.basketFragment, tabs.currentDestination?.id)
    }

    @Test
    fun theItemSheetPausesAndResumesTheItem() {
        add(TSHIRT)
        openBasket(rows = 2)
        openItemSheet().findViewById<View>(R.id.layoutPause).performClick()
        // Waits for the flag and for the list to be rebuilt into its three rows.
        settle { baskets.basketFlow.value?.items?.single()?.paused == true && list?.adapter?.itemCount == 3 }
        assertTrue(baskets.basketFlow.value!!.items.single().paused)
        // the paused header, the item, the footer
        val sheet = openItemSheet(position = 1)
        // A paused item's sheet offers unpause in the same place.
        assertEquals(app.getString(R.string.sl_basket_item_unpause), sheet.findViewById<TextView>(R.id.pauseText).text.toString())
        sheet.findViewById<View>(R.id.layoutPause).performClick()
        settle { baskets.basketFlow.value?.items?.single()?.paused == false }
        assertEquals(false, baskets.basketFlow.value!!.items.single().paused)
    }

    @Test
    fun theItemSheetAddsTheProductToFavourites() {
        add(TSHIRT)
        openBasket(rows = 2)
        val product = baskets.basketFlow.value!!.items.single().product
        openItemSheet().findViewById<View>(R.id.layoutFavorites).performClick()
        val wishlist = repositories.wishlistRepository()
        // containsProduct is compared with true, so a null result counts as not yet added.
        settle { wishlist.containsProduct(product) == true }
        assertEquals(true, wishlist.containsProduct(product))
    }

    @Test
    fun theItemSheetSharesTheProductPage() {
        add(TSHIRT)
        openBasket(rows = 2)
        val product = baskets.basketFlow.value!!.items.single().product
        openItemSheet().findViewById<View>(R.id.layoutShare).performClick()
        // The share action starts a chooser; the send intent with the product's page is inside it
        // as EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(product.onlineUrl, send.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }
}
