/*
 * Runs the scanner flows of MainActivity under Robolectric: each test reaches the menu as a
 * returning user, presses the scan button, feeds codes through CameraStandIn.show, and polls with
 * settle until navigation, dialogs, the store or the basket reflect the code. Setup resets the
 * stored user and store and grants the camera permission; every activity started through launch is
 * recorded and destroyed after its test, and awaitStoreUpdates also runs after each test. Product
 * codes open the scanned product screen; store and basket codes change the current store or open
 * the basket tab; an unknown code shows an error dialog.
 */
package com.hm.dralavia

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.productdetails.BaseProductDetailsFragment
import app.proto.StoreId
import app.proto.UserToken
import com.google.mlkit.vision.barcode.common.Barcode
import com.hm.dralavia.databinding.FragmentMainBinding
import com.hm.weekday.R
import kotlinx.coroutines.flow.first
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
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStandIn
import stubs.CameraStandIn
import java.time.Duration

/**
 * The scanner, opened by the menu's scan button, with the camera stand-in showing it codes, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    /**
     * One backend serves every test in the class; it starts before the first test and stops after
     * the last.
     */
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()

        /**
         * The same article code ProductDetailsTest uses; tests expect it to open "Relaxed
         * T-shirt".
         */
        const val GTIN = "07300010010017"
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller started through launch, so finish can pause, stop and destroy each one
     * after the test.
     */
    private val launched = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get()

    /** Ends the test's activities, so that their screens (the basket's follows the store) don't show dialogs in later tests. */
    @org.junit.After
    fun finish() = launched.forEach { it.pause().stop().destroy() }

    /**
     * Granting CAMERA up front lets the scanner start the camera without a permission prompt.
     */
    @Before
    fun clearStoredUserAndStore() = offMain<Unit> {
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Polls until the condition holds or 20 s of wall time pass, idling the main looper and
     * sleeping 20 ms between checks; on timeout it returns quietly and the following assert fails.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The current destination of the root NavController, or null when there is none.
     */
    private fun MainActivity.destination() = getDirection().currentDestination?.id

    /**
     * Collects fragments breadth-first, one level at a time, and stops at the first level with no
     * children; the first match returned is therefore one of the shallowest.
     */
    private inline fun <reified F : Fragment> MainActivity.find(): F? {
        val all = ArrayList<Fragment>()
        var level = supportFragmentManager.fragments
        while (level.isNotEmpty()) {
            all += level
            level = level.flatMap { it.childFragmentManager.fragments }
        }
        return all.filterIsInstance<F>().firstOrNull()
    }

    /** A returning user of a store at the menu taps the scan button; the camera runs. */
    private fun openTheScanner(): MainActivity {
        // With no store saved the first launch settles on the intro; a store is then set so the
        // second launch goes on to mainFragment.
        launch().let { first ->
            settle { first.destination() == R.id.introFragment }
        }
        offMain {
            val stores = Session.repository().storeRepository()
            stores.setCurrentStore(stores.getStore("SE0001")!!)
        }
        val activity = launch()
        settle { activity.destination() == R.id.mainFragment }
        // The scan button is reached through a binding on MainFragment's view, so MainFragment
        // must already exist.
        val main = activity.find<com.hm.dralavia.menu.MainFragment>()!!
        FragmentMainBinding.bind(main.requireView()).bottomNavScanButton.performClick()
        // Waiting for barcode.BarcodeScanner.active as well as the destination makes sure codes
        // shown afterwards are seen by the scanner.
        settle { activity.destination() == R.id.scannerFragment && barcode.BarcodeScanner.active != null }
        return activity
    }

    /**
     * Null until the product screen has a view; after that, the text of its productTitle view.
     */
    private fun MainActivity.scannedProductTitle(): String? =
        find<BaseProductDetailsFragment>()?.view?.let { it.findViewById<android.widget.TextView>(R.id.productTitle).text.toString() }

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun scanButtonOpensTheScannerWithTheCameraAndCloseGoesBack() {
        val activity = openTheScanner()
        assertEquals(R.id.scannerFragment, activity.destination())
        assertTrue(barcode.BarcodeScanner.active != null)

        // The scanner's close button returns the root NavController to mainFragment.
        tap(activity.findViewById(R.id.closeButton))
        settle { activity.destination() == R.id.mainFragment }
        assertEquals(R.id.mainFragment, activity.destination())
    }

    @Test
    fun longItfCodeOpensTheProductWithItsSizesAndPrice() {
        val activity = openTheScanner()
        CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_ITF, GTIN))
        // The title check keeps the wait going until the product has loaded into the screen.
        settle { activity.destination() == R.id.scannedProductDetailsFragment && activity.scannedProductTitle() != null }
        assertEquals("Relaxed T-shirt", activity.scannedProductTitle())
        val screen = activity.find<BaseProductDetailsFragment>()!!
        settle { screen.binding.productSizeRecyclerView.isShown }
        assertTrue(screen.binding.productSizeRecyclerView.isShown)
        assertTrue(screen.binding.productPrice.originalPriceView.text.isNotEmpty())
    }

    @Test
    fun aDiscountedItemPlaysItsDiscountAnimationAndATapEndsIt() {
        val activity = openTheScanner()
        // The hoodie, on sale (typeOfDiscount "Sale"): 30 % off. Frames run as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_ITF, "07300010020016"))
        val screen = { activity.find<com.dralavia.sdk.internal.ui.product.ScannedProductDetailsFragment>() }
        // This is the file-level settle, with a 100 ms step.
        com.hm.dralavia.settle(Duration.ofMillis(100)) { screen()?.view != null && screen()!!.binding.discountAnimation.isShown }
        val binding = screen()!!.binding
        val discount = binding.discountAnimation.binding
        // Under way: the sale's animation shows in its badge, growing over its duration, with the discount.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // getValue throws if the animations hold no "Sale" entry.
        val animation = Session.state.animations.itemDiscounts.getValue("Sale")!!.view
        assertSame(animation, discount.animationContainer.getChildAt(0))
        assertTrue(discount.animationContainer.alpha == 1f && animation.scaleX > 0.5f && animation.scaleX < 1f)
        assertEquals("-30%", discount.discountText.text.toString())

        // A tap ends it.
        val area = binding.clickArea
        assertTrue(area.isShown && area.width > 0 && area.height > 0)
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, area.width / 2f, area.height / 2f, 0))
        settle { !binding.discountAnimation.isShown }
        assertFalse(binding.discountAnimation.isShown || area.isShown)
        // Ending the animation also removes its view from the container.
        assertEquals(0, discount.animationContainer.childCount)
    }

    @Test
    fun threeItfPartsMakeOneArticleCode() {
        val activity = openTheScanner()
        // "30" part, "4" part and a third; the article code is 0 7300 0 1 0010 01 and its check digit.
        CameraStandIn.show(
            CameraStandIn.code(Barcode.FORMAT_ITF, "400100110003"),
            CameraStandIn.code(Barcode.FORMAT_ITF, "307300000007"),
            CameraStandIn.code(Barcode.FORMAT_ITF, "900000000000"),
        )
        // The three parts are shown in one frame and must combine into the T-shirt's article code.
        settle { activity.scannedProductTitle() != null }
        assertEquals("Relaxed T-shirt", activity.scannedProductTitle())
    }

    @Test
    fun dataMatrixGivesTheArticleCodeAndItsSerial() {
        val activity = openTheScanner()
        // A code too short to hold an article code gives nothing, and the scanner goes on.
        val short = "\u001D01123"
        CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_DATA_MATRIX, short, short.toByteArray()))
        // Idling lets the short code be processed and dropped before the real one is shown.
        shadowOf(Looper.getMainLooper()).idle()
        // GS1 element strings after a GS separator: 01 is followed by the article code, 21 by the
        // serial.
        val value = "\u001D01${GTIN}\u001D2112345"
        CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_DATA_MATRIX, value, value.toByteArray()))
        settle { activity.scannedProductTitle() != null }
        assertEquals("Relaxed T-shirt", activity.scannedProductTitle())
        // The screen's navigation arguments carry the decoded DataMatrix, so article code and
        // serial are checked there.
        val args = activity.find<com.dralavia.sdk.internal.ui.product.ScannedProductDetailsFragment>()!!.argsViewModel.navArgs
        val code = args.processedBarcode as com.dralavia.sdk.internal.common.ProcessedBarcode.DataMatrix
        assertEquals(GTIN, code.gtin)
        assertEquals("12345", code.serial)
    }

    @Test
    fun unknownCodeShowsTheErrorDialogAndLeavesTheScanner() {
        val activity = openTheScanner()
        // The backend has no product for this code, so the scanner shows an error dialog.
        CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_ITF, "07399999999994"))
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming the dialog leaves the scanner for the menu.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { activity.destination() == R.id.mainFragment }
        assertEquals(R.id.mainFragment, activity.destination())
    }

    @Test
    fun storeCodeSelectsThatStore() {
        val activity = openTheScanner()
        // a store the app doesn't list is passed over; the camera, showing the next code in each frame, goes on
        CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_QR_CODE, "https://weekday.example/app?s=DE0001"))
        // Idling lets the unlisted store's code be handled before the known one is shown.
        shadowOf(Looper.getMainLooper()).idle()
        val stores = Session.repository().storeRepository()
        // The known code is shown again on every poll, so it is seen whichever frame the camera is
        // on.
        settle {
            CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_QR_CODE, "https://weekday.example/app?storeid=SE0002"))
            offMain { stores.currentStore.first()?.id } == "SE0002" && activity.destination() == R.id.mainFragment
        }
        assertEquals("SE0002", offMain { stores.currentStore.first()?.id })
        assertEquals(R.id.mainFragment, activity.destination())
    }

    @Test
    fun basketCodeClaimsTheBasketAndOpensTheBasketTab() {
        val activity = openTheScanner()
        // The basket must already be loaded, or the !! throws.
        val basketId = Session.repository().basketRepository().basketFlow.value!!.id
        CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_QR_CODE, "https://weekday.example/app?tb=$basketId&s=SE0001"))
        val main = { activity.find<com.hm.dralavia.menu.MainFragment>() }
        // The wait ends only when the menu's bottom bar has the basket tab selected.
        settle { activity.destination() == R.id.mainFragment && main()?.view != null &&
            FragmentMainBinding.bind(main()!!.requireView()).bottomNav.selectedItemId == R.id.basketNavGraph }
        assertEquals(R.id.mainFragment, activity.destination())
        assertEquals(R.id.basketNavGraph, FragmentMainBinding.bind(main()!!.requireView()).bottomNav.selectedItemId)
    }

    @Test
    fun storeAndBasketCodeSelectsTheStoreAndEndsOnTheClaimedBasket() {
        val activity = openTheScanner()
        val basketId = Session.repository().basketRepository().basketFlow.value!!.id
        // the code the transfer screen shows
        CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_QR_CODE, "https://weekday.example/app?tb=$basketId&s=SE0002"))
        // tabs() throws until the menu's nav host exists, so runCatching turns that into null
        // while polling.
        settle { activity.destination() == R.id.mainFragment && runCatching { activity.tabs().currentDestination?.id }.getOrNull() == R.id.basketClaimedFragment }
        assertEquals(R.id.basketClaimedFragment, activity.tabs().currentDestination?.id)
        // The code's store parameter changes the current store as well as claiming the basket.
        assertEquals("SE0002", offMain { Session.repository().storeRepository().currentStore.first()?.id })
    }

    @Test
    fun storeChipOpensTheStorePickerAndTheScannerScansAgainOnceItCloses() {
        val activity = openTheScanner()
        tap(activity.findViewById(R.id.storePickerView))
        settle { activity.destination() == R.id.scannerStorePicker }
        assertEquals(R.id.scannerStorePicker, activity.destination())

        // back closes the picker
        ShadowDialog.getLatestDialog().onBackPressed()
        // The scanner must be active again before the next code is shown, otherwise the code is
        // not seen.
        settle { activity.destination() == R.id.scannerFragment && barcode.BarcodeScanner.active != null }
        CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_ITF, GTIN))
        settle { activity.scannedProductTitle() != null }
        assertEquals("Relaxed T-shirt", activity.scannedProductTitle())
    }

    @Test
    fun personalShopperToasterAddsTheScannedItemOrOpensIt() {
        // The finally block resets Session.isPersonalShopper, so the mode does not carry into
        // later tests.
        try {
            val activity = openTheScanner()
            // personal-shopper mode, as the profile's switch saves it
            Session.isPersonalShopper = true
            CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_ITF, GTIN))
            settle { activity.destination() == R.id.personalShopperProductToasterFragment }
            val toaster = { activity.find<com.dralavia.sdk.internal.ui.product.PersonalShopperProductToasterFragment>()!!.requireView() }
            assertEquals("Relaxed T-shirt", toaster().findViewById<android.widget.TextView>(R.id.productTitle).text.toString())

            // "View item" opens the product's screen.
            tap(toaster().findViewById(R.id.viewItemButton))
            settle { activity.destination() == R.id.scannedProductDetailsFragment }
            assertEquals(R.id.scannedProductDetailsFragment, activity.destination())

            // Scanned again, "Add item" puts it in the basket and the sheet closes.
            activity.getDirection().popBackStack(R.id.scannerFragment, false)
            settle { activity.destination() == R.id.scannerFragment }
            CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_ITF, GTIN))
            settle { activity.destination() == R.id.personalShopperProductToasterFragment }
            tap(toaster().findViewById(R.id.addItemButton))
            val basket = Session.repository().basketRepository().basketFlow
            // The wait covers both the added item and the toaster closing back to the scanner.
            settle { basket.value?.items.orEmpty().isNotEmpty() && activity.destination() == R.id.scannerFragment }
            assertEquals("1001", basket.value!!.items.single().product.articleNo)
            assertEquals(R.id.scannerFragment, activity.destination())
        } finally {
            Session.isPersonalShopper = false
        }
    }
}
