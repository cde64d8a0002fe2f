/*
 * Exercises paying for and redeeming a basket through CheckoutViewModel, SlAdyenDropInService and
 * RedeemViewModel rather than through the screens. The companion starts one BackendStandIn for the
 * whole class. Each test begins from a started app with one item in a basket whose id it keeps.
 * The backend's state changes only through the test's markBasketPaid and markBasketRedeemed calls,
 * so each assertion can tie an event to one change.
 */
package checkout

import com.hm.dralavia.awaitStoreUpdates
import com.hm.dralavia.offMain
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.explore.Session
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.dralavia.sdk.internal.payment.adyen.SlAdyenDropInService
import com.hm.dralavia.MainActivity
import com.hm.dralavia.settle
import com.hm.dralavia.startForTheApp
import java.time.Duration
import kotlinx.coroutines.launch
import org.json.JSONObject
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
import redeem.RedeemEvent
import redeem.RedeemViewModel
import stubs.BackendStandIn
import kotlin.concurrent.thread

/**
 * Paying for a basket, from the program's start (a returning user of a store) against the backend
 * stand-in, which answers unpaid until the test marks the basket paid.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {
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
    fun startWithAnItemInTheBasket() {
        // Qualified with the package, because inside the class the bare name resolves to this
        // method itself.
        checkout.startWithAnItemInTheBasket().let { (started, id) -> activity = started; basketId = id }
    }

    private fun checkout(): Pair<CheckoutViewModel, MutableList<CheckoutAction>> {
        // The provider is scoped to the activity, so every lookup within one test yields the same
        // view model.
        val viewModel = ViewModelProvider(activity)[CheckoutViewModel::class.java]
        val events = mutableListOf<CheckoutAction>()
        // Events are recorded only from this point on, so each test calls checkout() before
        // acting.
        viewModel.viewModelScope.launch { viewModel.events().collect { events += it } }
        return viewModel to events
    }

    /**
     * The default email is well formed, and the trailing lambda is left empty.
     */
    private fun CheckoutViewModel.pay(email: String = "guest@example.com") =
        onPaymentButtonClicked(CheckoutInfo(basketId = basketId, name = "Guest", email = email)) {}

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun payLoadsThePaymentMethodsForTheBasketTotal() {
        val (viewModel, events) = checkout()
        viewModel.pay()
        settle { events.any { it is PaymentMethodsLoaded } }
        val loaded = events.filterIsInstance<PaymentMethodsLoaded>().single()
        // The loaded payment methods carry the basket total in minor units.
        assertEquals(14900L, loaded.paymentMethods.amountInMinorUnits)
        assertEquals("guest@example.com", viewModel.state.checkoutInfo.email)
    }

    @Test
    fun theDropInsPaymentGoesToTheBackendWhichAnswersUnpaidUntilTheBasketIsPaid() {
        val (viewModel, events) = checkout()
        viewModel.pay()
        settle { events.any { it is PaymentMethodsLoaded } }
        val service = Robolectric.setupService(SlAdyenDropInService::class.java)
        val card = JSONObject().put("paymentMethod", JSONObject().put("type", "scheme")).put("storePaymentMethod", false)
        // The drop-in calls the service off the main thread.
        var answer: DropInServiceResult? = null
        // The answer is written from that thread and polled here.
        thread { answer = service.makePaymentsCall(card) }
        settle { answer != null }
        // The answer is Refused because the backend still reports the basket unpaid.
        assertEquals("Refused", (answer as DropInServiceResult.Finished).result)

        // On return from the drop-in the status is fetched: unpaid leads to the failure screen's event.
        viewModel.viewModelScope.launch { PaymentStatusFetch(viewModel)() }
        settle { EmptyState in events }
        assertTrue(EmptyState in events)

        // Once the backend has the basket paid, the same status fetch produces ReadyState instead.
        backend.markBasketPaid(basketId)
        viewModel.viewModelScope.launch { PaymentStatusFetch(viewModel)() }
        settle { ReadyState in events }
        assertTrue(ReadyState in events)
    }

    @Test
    fun redeemShowsTheBasketsBarcodeAndTellsWhenTheTillRedeemedIt() {
        val (checkoutViewModel, checkoutEvents) = checkout()
        // Both view models come from the same activity. The checkout one is created and collected
        // first, so its reaction to the redeem is recorded.
        val redeem = ViewModelProvider(activity)[RedeemViewModel::class.java]
        val events = mutableListOf<RedeemEvent>()
        redeem.viewModelScope.launch { redeem.events().collect { events += it } }
        redeem.refresh()
        // The screen has loaded the basket and asks the backend about it (a redeemed basket is no longer current).
        settle { redeem.uiState.value.barcode == basketId && Session.repository().basketRepository().redeemTracker.running }
        assertEquals(1, redeem.uiState.value.itemCount)

        backend.markBasketRedeemed(basketId)
        // Both events have to follow from the one change on the backend, so this settle gets a
        // longer duration.
        settle(Duration.ofMillis(500)) { RedeemEvent.Redeemed in events && PaymentRequested in checkoutEvents }
        assertTrue(RedeemEvent.Redeemed in events)
        // Checkout, open meanwhile, goes on to the completed screen.
        assertTrue(PaymentRequested in checkoutEvents)
    }
}
