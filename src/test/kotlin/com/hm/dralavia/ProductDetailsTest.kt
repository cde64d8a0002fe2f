/*
 * Runs MainActivity under Robolectric through the product details screen, reached two ways: the
 * menu's tab NavController navigating to the explore product destination with a "product"
 * argument, or the root NavController navigating to the scanned product destination with
 * ScannedProductDetailNavArgs. One backend serves the whole class, while the stored user token and
 * store id are reset before each test and awaitStoreUpdates runs after it. Each test calls
 * startAtTheMenu first, fetches its Product through the API repository by barcode, then drives the
 * screen and polls with settle until the expected state appears before asserting.
 */
package com.hm.dralavia

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.productdetails.BaseProductDetailsFragment
import app.proto.StoreId
import app.proto.UserToken
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.ProductDetailsToasterFragment
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailNavArgs
import com.hm.weekday.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import repository2.Resource
import repository2.getProductByBarcode
import stubs.BackendStandIn
import java.time.Duration

/**
 * The product screens, opened from the menu's tabs and from a scanned code, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {
    /**
     * startForTheApp runs once before the first test and stop once after the last, so every test
     * in the class talks to the same backend.
     */
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()

        /** The stand-in's T-shirt (variant 1001001), by its article code. */
        const val GTIN = "07300010010017"
        /** The stand-in's socks. */
        const val SOCKS = "07300030010011"
    }

    /**
     * The Robolectric application, used for the data stores, string lookups and the shadow that
     * records started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Writing the default protos clears the saved user and store, so the first launch in
     * startAtTheMenu is a new user with no store and an empty wishlist; updateData is a suspend
     * call, hence offMain.
     */
    @Before
    fun clearStoredUserAndStore() = offMain<Unit> {
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
    }

    /**
     * Polls until the condition holds or 20 s of wall time pass, idling the main looper and
     * sleeping 20 ms between checks so work on other threads can finish. It returns quietly on
     * timeout, which is why callers assert after it; the last idle runs main-thread tasks posted
     * by the step that made the condition true.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app as a returning user of a store: it goes on to the menu. */
    private fun startAtTheMenu(): MainActivity {
        // With no store saved the first launch settles on the intro; only after a store is set
        // does a second launch go on to mainFragment. The first activity is left as it is.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().let { first ->
            settle { first.getDirection().currentDestination?.id == R.id.introFragment }
        }
        // getStore must find SE0001 at the backend, otherwise the !! throws before any screen is
        // checked.
        offMain {
            val stores = Session.repository().storeRepository()
            stores.setCurrentStore(stores.getStore("SE0001")!!)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.getDirection().currentDestination?.id == R.id.mainFragment }
        return activity
    }

    /**
     * Any result other than Resource.Success makes the cast throw, so a failed lookup ends the
     * test with an exception instead of an assertion.
     */
    private fun scannedProduct(gtin: String = GTIN): Product = offMain {
        (Session.repository().apiRepository().getProductByBarcode(ProcessedBarcode.Itf(gtin)) as Resource.Success).data
    }

    /** The NavController of the menu's tabs. */
    private fun MainActivity.menuNavController(): NavController {
        // Goes two levels down through primaryNavigationFragment, from the activity's nav host to
        // the menu's fragment, then takes the first NavHostFragment among its children; this
        // throws while the menu isn't shown.
        val main = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        return main.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
    }

    /**
     * Lists the given fragments and then each one's descendants, recursively: for [A, B] where A
     * holds C, the result is [A, B, C].
     */
    private fun search(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { search(it.childFragmentManager.fragments) }

    /**
     * Returns the first fragment of type F in that order, or null, so it can be polled inside
     * settle before the screen exists.
     */
    private inline fun <reified F : Fragment> MainActivity.find(): F? =
        search(supportFragmentManager.fragments).filterIsInstance<F>().firstOrNull()

    private fun MainActivity.productScreen() = find<BaseProductDetailsFragment>()!!

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun exploreProductShowsTheProductWithItsSizesAndOpensItsPages() {
        val activity = startAtTheMenu()
        val product = scannedProduct()
        val tabs = activity.menuNavController()
        tabs.navigate(R.id.exploreProductDetailsFragment, bundleOf("product" to product))
        // The wait ends only once the sizes list is shown, not merely when the view exists, so the
        // binding checks below see loaded data.
        settle { activity.find<BaseProductDetailsFragment>()?.binding?.productSizeRecyclerView?.isShown == true }

        val binding = activity.productScreen().binding
        assertEquals("Relaxed T-shirt", binding.productTitle.text.toString())
        assertEquals(View.VISIBLE, binding.productSizeRecyclerView.visibility)
        assertTrue(binding.productPrice.originalPriceView.text.isNotEmpty())

        // "Buy at …" and share open the product's online page.
        binding.productWebLinkButton.performClick()
        // nextStartedActivity takes the oldest recorded intent, so the web link's intent must be
        // read before the share button's.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        binding.productShareButton.performClick()
        assertEquals(product.onlineUrl, shadowOf(app).nextStartedActivity.dataString)

        // The heart puts the product on the wishlist.
        binding.productToggleWishlistButton.performClick()
        val wishlist = Session.repository().wishlistRepository().wishlist
        settle { wishlist.value?.items.orEmpty().isNotEmpty() }
        // single() requires exactly one item, which holds because the user was reset before the
        // test.
        assertEquals(product.articleNo, wishlist.value!!.items!!.single().item.articleNo)

        // Close goes back to the tab.
        binding.productCloseButton.root.performClick()
        // Closing pops the product screen off the tab NavController and lands back on the explore
        // tab.
        settle { tabs.currentDestination?.id == R.id.exploreFragment }
        assertEquals(R.id.exploreFragment, tabs.currentDestination?.id)
    }

    @Test
    fun scanItemOnAProductOpensTheScanner() {
        val activity = startAtTheMenu()
        activity.menuNavController().navigate(R.id.exploreProductDetailsFragment, bundleOf("product" to scannedProduct()))
        settle { activity.find<BaseProductDetailsFragment>()?.view != null }

        val button = activity.productScreen().binding.productActionButton
        assertEquals(app.getString(R.string.sl_product_scan_item), button.text.toString())
        tap(button)
        // The scanner lives on the root NavController, not on the tabs.
        settle { activity.getDirection().currentDestination?.id == R.id.scannerFragment }
        assertEquals(R.id.scannerFragment, activity.getDirection().currentDestination?.id)
    }

    /** Opens the scanned product screen of [product] from the scanner and taps "Add to bag"; the toaster shows. */
    private fun addToTheBag(activity: MainActivity, product: Product, gtin: String): ProductDetailsToasterFragment {
        // Both navigation and the toaster's destination are checked on the root NavController.
        val root = activity.getDirection()
        root.navigate(R.id.scannedProductDetailsFragment, bundleOf("navArgs" to ScannedProductDetailNavArgs(product, ProcessedBarcode.Itf(gtin))))
        // The action button turns enabled only once the screen can add the product, so the tap
        // below is not lost.
        settle { activity.find<BaseProductDetailsFragment>()?.binding?.productActionButton?.isEnabled == true }
        val button = activity.productScreen().binding.productActionButton
        assertEquals(app.getString(R.string.sl_product_button_add_to_bag), button.text.toString())
        tap(button)
        // Returns the toaster only while its view is shown, so a toaster that exists but is still
        // hidden counts as absent.
        val toaster = { activity.find<ProductDetailsToasterFragment>()?.takeIf { it.view?.isShown == true } }
        // its buttons take taps once the basket's progress, if shown, has faded out
        settle(TICK) { toaster()?.binding?.scanButton?.isEnabled == true }
        assertEquals(R.id.productDetailsToasterFragment, root.currentDestination?.id)
        // After the add, the screen's action button stays disabled and shows the "added" label.
        assertFalse(button.isEnabled)
        assertEquals(app.getString(R.string.sl_product_button_added_to_bag), button.text.toString())
        return toaster()!!
    }

    @Test
    fun theToastersScanGoesBackToTheScannerAndViewBasketOpensTheBasketTab() {
        val activity = startAtTheMenu()
        val root = activity.getDirection()
        // Opening the scanner graph first gives the toaster's scan button a scanner destination to
        // return to.
        root.navigate(R.id.mainToScannerNavGraph)
        val basket = Session.repository().basketRepository().basketFlow

        tap(addToTheBag(activity, scannedProduct(), GTIN).binding.scanButton)
        settle { root.currentDestination?.id == R.id.scannerFragment }
        assertEquals(R.id.scannerFragment, root.currentDestination?.id)
        // The first add leaves exactly one basket item, article "1001".
        assertEquals(listOf("1001"), basket.value!!.items.map { it.product.articleNo })

        tap(addToTheBag(activity, scannedProduct(SOCKS), SOCKS).binding.viewBasketButton)
        // menuNavController throws while the menu is being rebuilt, so runCatching turns that into
        // null until the basket tab is current.
        settle { runCatching { activity.menuNavController().currentDestination?.id }.getOrNull() == R.id.basketFragment }
        assertEquals(R.id.mainFragment, root.currentDestination?.id)
        assertEquals(R.id.basketFragment, activity.menuNavController().currentDestination?.id)
        // One T-shirt from the first add plus the socks from the second make 2 items.
        assertEquals(2, basket.value!!.items.size)
    }

    @Test
    fun theAddThatRaisesTheBagsLevelPlaysTheLevelUpAndATapGoesOnToTheToaster() {
        val activity = startAtTheMenu()
        val product = scannedProduct()
        // Two items in the bag: the third raises it to level 1.
        offMain { repeat(2) { Session.repository().basketRepository().addProduct(product, GTIN) } }
        val root = activity.getDirection()
        root.navigate(R.id.mainToScannerNavGraph)
        root.navigate(R.id.scannedProductDetailsFragment, bundleOf("navArgs" to ScannedProductDetailNavArgs(product, ProcessedBarcode.Itf(GTIN))))
        settle { activity.find<BaseProductDetailsFragment>()?.binding?.productActionButton?.isEnabled == true }
        val binding = activity.productScreen().binding
        val button = binding.productActionButton
        // Frames run as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        tap(button)
        settle { binding.levelUpAnimation.isShown }

        // The level-up plays in place of the toaster: the preset animation with the level's label.
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        val levelUp = binding.levelUpAnimation.views
        // The animation layout must hold the very view object kept in Session.state, not a copy.
        assertSame(Session.state.animations.levelUp!!.view, levelUp.animationLayout.getChildAt(0))
        assertTrue(levelUp.animationLayout.alpha > 0f)
        assertEquals("Level 1 unlocked", levelUp.promotionText.text.toString())
        assertEquals(R.id.scannedProductDetailsFragment, root.currentDestination?.id)

        // A tap ends it, and the toaster follows.
        val area = binding.clickArea
        assertTrue(area.isShown && area.width > 0 && area.height > 0)
        // A single ACTION_DOWN at the area's centre is enough to end the animation.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, area.width / 2f, area.height / 2f, 0))
        settle { root.currentDestination?.id == R.id.productDetailsToasterFragment }
        assertEquals(R.id.productDetailsToasterFragment, root.currentDestination?.id)
        // Once the toaster opens, the level-up view is hidden.
        assertFalse(binding.levelUpAnimation.isShown)
    }
}
