/*
 * Drives the checkout screen through the activity and its views. It covers the summary and tabs,
 * guest details and the drop-in, bags, the location check by position or by the store's QR code,
 * the student discount offer, a redeem by the till, and the terms link. The companion starts one
 * BackendStandIn for the class. Each test begins on the basket tab of a freshly started app with
 * one item, and the teardown turns the location check off and clears the phone's position. Tests
 * that stop the backend restart it on the same port in a finally block, so later tests keep their
 * base URL.
 */
package checkout

import com.hm.dralavia.awaitStoreUpdates
import com.hm.dralavia.offMain
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import app.explore.Session
import com.adyen.checkout.dropin.ui.DropInActivity
import com.google.android.material.tabs.TabLayout
import com.hm.dralavia.MainActivity
import com.hm.dralavia.menu.MainFragment
import com.hm.dralavia.settle
import com.hm.dralavia.startForTheApp
import com.hm.weekday.R
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStandIn
import stubs.CameraStandIn
import stubs.LocationStandIn

/**
 * The checkout screen and its self-checkout page, opened from the basket tab of a started app (a
 * returning user of a store with one item in the basket) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationStandIn::class])
class CheckoutTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private lateinit var activity: MainActivity
    /**
     * Read anew at each use, so it reflects the repository's latest basket; it throws if there is
     * none.
     */
    private val basket get() = Session.repository().basketRepository().basketFlow.value!!

    @Before
    fun startOnTheBasketTab() {
        activity = startWithAnItemInTheBasket().first
        tabs().navigate(R.id.basketNavGraph)
        // Each test starts only once the basket fragment is the tab's current destination.
        settle { tabs().currentDestination?.id == R.id.basketFragment }
    }

    private fun tabs(): NavController {
        // The tab navigation lives in the nested NavHostFragment of the single MainFragment under
        // the activity's primary navigation fragment, not in the activity's own controller.
        val main = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        return (main.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun type(id: Int, text: String) = view<TextView>(id).setText(text)
    /**
     * The click goes to the label view inside the continue button, which the test treats as the
     * button's clickable part.
     */
    private fun pay() = view<View>(R.id.continueToPaymentButton).findViewById<View>(R.id.label).performClick()
    private fun payAsGuest(email: String) {
        type(R.id.nameInput, "Guest")
        type(R.id.emailInput, email)
        pay()
    }

    /**
     * peek leaves the started activity queued, so later checks and receiveResult can still see it;
     * null means nothing was started.
     */
    private fun startedActivity() = shadowOf(activity).peekNextStartedActivityForResult()?.intent?.component?.className

    /**
     * The newest AlertDialog that is still showing, so dialogs dismissed earlier are ignored.
     */
    private fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
    private fun shownTitle() = alert()?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /** Opens checkout and waits for its summary and the self-checkout page. */
    private fun openCheckout() {
        tabs().navigate(R.id.checkoutFragment)
        // Checkout counts as open once the guest inputs exist and the basket price has been filled
        // in.
        settle { activity.findViewById<View>(R.id.nameInput) != null && text(R.id.basketPrice).isNotEmpty() }
    }

    @After
    fun awaitStores() {
        awaitStoreUpdates()
        // The location check and the phone's place are the setting test's own.
        Session.state.featureFlags = Session.state.featureFlags.copy(locationVerification = false)
        LocationStandIn.position = null
    }

    @Test
    fun checkoutShowsTheBasketsSummaryTheTabsAndTheSelfCheckoutPage() {
        openCheckout()
        // The item count appears through a formatted string that takes the count as text, here
        // one.
        assertEquals(activity.getString(R.string.sl_checkout_item_count, "1"), text(R.id.itemCountText))
        assertEquals(basket.originalPrice.format(), text(R.id.basketPrice))
        assertTrue(text(R.id.storeText).startsWith("Drottninggatan 53"))
        val tabLayout = view<TabLayout>(R.id.tabLayout)
        // Exactly two tabs, in this order: self-checkout, then home delivery.
        assertEquals(listOf(R.string.sl_checkout_tab_self_checkout, R.string.sl_checkout_tab_home_delivery).map(activity::getString),
            (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() })
        tabLayout.getTabAt(1)!!.select()
        settle { view<ViewPager2>(R.id.viewPager).currentItem == 1 }
        assertEquals(1, view<ViewPager2>(R.id.viewPager).currentItem)
        // The home delivery page shows the basket's original price as its total.
        assertEquals(basket.originalPrice.format(), text(R.id.totalPrice))
    }

    @Test
    fun aGuestWithAnInvalidEmailIsRefusedAndWithAValidOnePaysThroughTheDropIn() {
        openCheckout()
        // An address without a top-level domain is expected to be refused.
        payAsGuest("guest@example")
        // The condition is always true: the test waits for nothing in particular before checking
        // that the input stays open and that no activity started.
        settle { true }
        assertTrue(view<View>(R.id.detailsInputLayout).isShown)
        assertNull(startedActivity())

        type(R.id.emailInput, "guest@example.com")
        pay()
        // With a valid email the drop-in activity is started, and the details card replaces the
        // input form.
        settle { startedActivity() != null }
        assertEquals(DropInActivity::class.java.name, startedActivity())
        assertTrue(view<View>(R.id.detailsCard).isShown)
        assertFalse(view<View>(R.id.detailsInputLayout).isShown)
    }

    @Test
    fun anOrdinaryUserWhoPaysIsNotInPersonalShopperModeAtTheNextStart() {
        openCheckout()
        payAsGuest("guest@example.com")
        settle { startedActivity() != null }
        // The paid basket's id is kept, because the next start should replace that basket.
        val paid = basket.id
        backend.markBasketPaid(paid)
        // The drop-in comes back with the card authorised.
        val dropIn = shadowOf(activity).nextStartedActivityForResult.intent
        // The result is fed back to the activity as the drop-in's Authorised payment result.
        shadowOf(activity).receiveResult(dropIn, Activity.RESULT_OK, Intent().putExtra("payment_result", "Authorised"))
        settle { tabs().currentDestination?.id == R.id.paymentSuccessFragment }
        assertEquals(R.id.paymentSuccessFragment, tabs().currentDestination?.id)

        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { next.getDirection().currentDestination?.id == R.id.mainFragment }
        assertEquals(R.id.mainFragment, next.getDirection().currentDestination?.id)
        assertFalse(Session.isPersonalShopper)
        // A paid basket is not carried into the next start.
        assertNotEquals(paid, basket.id)
    }

    @Test
    fun bagsAreAddedAndRemovedAndTheTotalFollows() {
        openCheckout()
        // The total without bags is the reference that both clicks are measured against.
        val withoutBags = text(R.id.totalPrice)
        view<View>(R.id.addBagButton).performClick()
        // Adding a bag must set the counter to 1 and change the total.
        settle { text(R.id.addBagText) == "1" && text(R.id.totalPrice) != withoutBags }
        assertEquals("1", text(R.id.addBagText))
        assertTrue(text(R.id.totalBagPrice).isNotEmpty())

        view<View>(R.id.removeBagButton).performClick()
        // Removing the bag must give back exactly the earlier total text.
        settle { text(R.id.addBagText) == "0" && text(R.id.totalPrice) == withoutBags }
        assertEquals(withoutBags, text(R.id.totalPrice))

        // Without the backend the bags can't be changed, and the page says so.
        val port = URI(backend.baseUrl).port
        // The port was read first, so the restart in finally comes back where the app already
        // points.
        backend.stop()
        try {
            view<View>(R.id.addBagButton).performClick()
            settle { alert() != null }
            assertEquals(activity.getString(R.string.sl_error_title_generic), shownTitle())
        } finally {
            // Restarted even when an assertion fails, so later tests in the class still have a
            // backend.
            backend.start(port)
        }
    }

    /** Opens checkout with the location check on and the phone at [lat], [lon]. */
    private fun openCheckoutWithThePhoneAt(lat: Double, lon: Double) {
        // Turns the location check on; the teardown turns it off again.
        Session.state.featureFlags = Session.state.featureFlags.copy(locationVerification = true)
        // Location permission is granted, so the check can read the position set on
        // LocationStandIn, which the class's Config installs as a shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        LocationStandIn.position = Location("test").apply { latitude = lat; longitude = lon }
        openCheckout()
    }

    @Test
    fun theLocationCheckFindsTheStoreThePhoneIsIn() {
        // These coordinates are ones the test expects to fall within the current store, so the
        // store is confirmed without the manual button.
        openCheckoutWithThePhoneAt(59.3346, 18.0632)
        settle { view<View>(R.id.locationConfirmedLayout).isShown }
        assertTrue(text(R.id.locationConfirmedText).startsWith("Drottninggatan 53"))
        assertFalse(view<View>(R.id.confirmStoreLocationButton).isShown)
    }

    @Test
    fun atTheOtherStoreTheCheckMovesTheBasketThereAndConfirmsThatStore() {
        // These coordinates are ones the test expects to fall within the other store. The basket
        // is moved to that store and confirmed without any dialog.
        openCheckoutWithThePhoneAt(57.7065, 11.9646)
        settle { view<View>(R.id.locationConfirmedLayout).isShown && text(R.id.locationConfirmedText).startsWith("Södra Hamngatan 37") }
        assertTrue(text(R.id.locationConfirmedText).startsWith("Södra Hamngatan 37"))
        assertEquals("SE0002", basket.storeId)
        assertNull(alert())
    }

    @Test
    fun withoutLocationTheCheckTakesTheStoresQrCode() {
        Session.state.featureFlags = Session.state.featureFlags.copy(locationVerification = true)
        // Only the camera permission is granted, so the check has no location to use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openCheckout()
        view<View>(R.id.confirmStoreLocationButton).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // The location request is answered as denied, which leads to the settings dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle { alert() != null }
        // The settings dialog's other option: the store's QR code.
        alert()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The location scanner page opens with a dialog that holds its scanner button.
        settle { tabs().currentDestination?.id == R.id.checkoutLocationScannerFragment && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.openScannerButton) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.openScannerButton).performClick()
        settle { BarcodeScanner.active != null }
        // A QR code whose link names the current store's id is shown to the scanner.
        assertTrue(CameraStandIn.show(CameraStandIn.code(Barcode.FORMAT_QR_CODE, "weekday://app?s=SE0001")))
        // After the scan, checkout is shown again with the store confirmed.
        settle { tabs().currentDestination?.id == R.id.checkoutFragment && view<View>(R.id.locationConfirmedLayout).isShown }
        assertTrue(text(R.id.locationConfirmedText).startsWith("Drottninggatan 53"))
    }

    @Test
    fun anInvalidStudentDiscountIsOfferedToBeTurnedOff() {
        val users = Session.repository().userRepository()
        // The user is saved as a student before checkout opens, so paying raises the offer to turn
        // the discount off.
        offMain { users.updateUser(name = "Student", email = "someone@example.com", isStudent = true) }
        openCheckout()
        val offerTitle = activity.getString(R.string.sl_checkout_validate_student_error_title)
        // Pays and waits for the offer dialog, which appears each time the student flag is still
        // set.
        fun offerToTurnOff(): AlertDialog {
            pay()
            settle { shownTitle() == offerTitle }
            assertEquals(offerTitle, shownTitle())
            return alert()!!
        }
        // Without the backend the discount can't be turned off, and the page says so.
        val offer = offerToTurnOff()
        val port = URI(backend.baseUrl).port
        backend.stop()
        try {
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Waits for a dialog other than the offer itself, which is the failure dialog.
            settle { alert().let { it != null && it !== offer } }
            assertEquals(activity.getString(R.string.sl_start_payment_failed_title), shownTitle())
        } finally {
            backend.start(port)
        }
        // With the backend back, the failure dialog is closed and a second offer is accepted,
        // which clears the student flag.
        alert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        offerToTurnOff().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { users.userDetailsState.value?.isStudent == false }
        assertFalse(users.userDetailsState.value!!.isStudent)
    }

    @Test
    fun theTillRedeemingTheBasketWhileCheckoutShowsLeadsToThePaidScreen() {
        openCheckout()
        backend.markBasketRedeemed(basket.id)
        // A longer settle, because the redeem reaches checkout only through the backend's changed
        // basket.
        settle(Duration.ofMillis(500)) { tabs().currentDestination?.id == R.id.redeemCompletedFragment }
        assertEquals(R.id.redeemCompletedFragment, tabs().currentDestination?.id)
    }

    @Test
    fun theTermsLinkOpensTheTerms() {
        openCheckout()
        val terms = view<TextView>(R.id.paymentTermsAndConditions)
        assertTrue(terms.isShown && terms.width > 0 && terms.height > 0)
        // A tap on the link's text.
        val x = terms.totalPaddingLeft + 2f; val y = terms.totalPaddingTop + 2f
        // A down then an up at the same point, just inside the text, make one tap on the link.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            terms.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, x, y, 0))
        }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(activity.getString(R.string.legal_terms_url), started.dataString)
    }
}
