package checkout

import com.hm.dralavia.awaitStoreUpdates
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.explore.Session
import com.hm.dralavia.MainActivity
import com.hm.dralavia.menu.MainFragment
import com.hm.dralavia.settle
import com.hm.dralavia.startForTheApp
import java.time.Duration
import com.hm.weekday.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import repository2.PaymentConfirmationBasket
import stubs.BackendStandIn

/**
 * The payment result and redeem screens, reached from the basket tab of a started app (a returning
 * user of a store with one item in the basket) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentResultScreensTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private lateinit var activity: MainActivity
    private lateinit var basketId: String

    @Before
    fun startOnTheBasketTab() {
        startWithAnItemInTheBasket().let { (started, id) -> activity = started; basketId = id }
        tabs().navigate(R.id.basketNavGraph)
        settle { destination() == R.id.basketFragment }
    }

    /** The menu's inner navigation, which holds the tabs and the basket's screens. */
    private fun tabs(): NavController {
        // single() fails the test unless exactly one MainFragment sits under the primary
        // navigation fragment.
        val main = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // The controller is looked up again on each call rather than kept in a field.
        return (main.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController
    }

    private fun destination() = tabs().currentDestination?.id

    /**
     * With the default until, open waits only for the destination; if settle returns without
     * reaching it, the assertEquals fails here instead of letting later steps fail on a missing
     * view.
     */
    private fun open(id: Int, args: Bundle? = null, until: () -> Boolean = { true }) {
        tabs().navigate(id, args)
        settle { destination() == id && until() }
        assertEquals(id, destination())
    }

    /**
     * findViewById searches only the activity's window, so views in a dialog come back null; the
     * login test reads them through ShadowDialog for that reason.
     */
    private fun <T : View> view(id: Int): T? = activity.findViewById(id)

    /**
     * Throws if the view is not in the activity's window.
     */
    private fun text(id: Int) = view<TextView>(id)!!.text.toString()

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun redeemShowsTheCashierBarcodeAndOnceTheTillRedeemedTheBasketTheCompletedScreen() {
        open(R.id.redeemFragment) { view<ImageView>(R.id.barcodeImage)?.drawable != null }
        assertNotNull(view<ImageView>(R.id.barcodeImage)!!.drawable)
        // The amount shown is the basket's originalPrice, formatted the same way.
        assertEquals(Session.repository().basketRepository().basketFlow.value!!.originalPrice.format(), text(R.id.amountToPay))

        // The screen asks the backend again every few seconds until the till has redeemed the basket.
        backend.markBasketRedeemed(basketId)
        // The basket is marked redeemed before waiting, so the screen's next request sees it.
        settle(Duration.ofMillis(500)) { destination() == R.id.redeemCompletedFragment }
        assertEquals(R.id.redeemCompletedFragment, destination())

        view<View>(R.id.backButton)!!.performClick()
        settle { destination() == R.id.basketFragment }
        assertEquals(R.id.basketFragment, destination())
    }

    @Test
    fun paymentFailedOffersRetryTheCodeForStaffAndClose() {
        open(R.id.paymentFailedFragment)
        view<View>(R.id.showQrCodeLayout)!!.performClick()
        settle { destination() == R.id.redeemFragment }
        assertEquals(R.id.redeemFragment, destination())

        // Popping the redeem screen goes back to the failed screen, whose retry button is checked
        // next.
        tabs().popBackStack()
        settle { destination() == R.id.paymentFailedFragment }
        view<View>(R.id.retryButton)!!.performClick()
        settle { destination() == R.id.checkoutFragment }
        assertEquals(R.id.checkoutFragment, destination())

        // The failed screen is opened again because retry left it for checkout.
        open(R.id.paymentFailedFragment)
        view<View>(R.id.closeButton)!!.performClick()
        settle { destination() == R.id.basketFragment }
        assertEquals(R.id.basketFragment, destination())
    }

    @Test
    fun paymentSuccessShowsTheReceiptsEmailAndDateAndViewItemsListsThePurchase() {
        backend.markBasketPaid(basketId)
        // What the checkout screen keeps of the basket when it is paid.
        Session.repository().basketRepository().apply {
            // Copies the current basket's id, bag quantity, bag cost, both prices and items into
            // redeemState; the purchase list later shows the product name taken from these items.
            basketFlow.value!!.run { redeemState = PaymentConfirmationBasket(id, shoppingBagQuantity, shoppingBagCost, originalPrice, discountPrice, items) }
        }
        // The userEmail argument is the text the emailText view must show.
        open(R.id.paymentSuccessFragment, Bundle().apply { putString("userEmail", "guest@example.com") })
        assertEquals("guest@example.com", text(R.id.emailText))
        assertTrue(text(R.id.dateOfPurchaseText).isNotEmpty())

        view<View>(R.id.viewItemsButton)!!.performClick()
        settle { destination() == R.id.purchaseListFragment && view<TextView>(R.id.productName) != null }
        assertEquals(R.id.purchaseListFragment, destination())
        assertEquals("Relaxed T-shirt", text(R.id.productName))

        view<View>(R.id.closeButton)!!.performClick()
        settle { destination() == R.id.paymentSuccessFragment }
        assertEquals(R.id.paymentSuccessFragment, destination())
    }

    @Test
    fun checkoutLoginLetsAGuestGoOnToCheckout() {
        // The sheet is a dialog: its views are in the dialog's window.
        open(R.id.checkoutLoginFragment) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.guestCheckoutButton) != null }
        // The dialog is non-null here, since open waited until the guest button was found in it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.guestCheckoutButton).performClick()
        settle { destination() == R.id.checkoutFragment }
        assertEquals(R.id.checkoutFragment, destination())
    }
}
