package checkout

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.proto.StoreId
import app.proto.UserToken
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.dralavia.sdk.internal.payment.adyen.SlAdyenDropInService
import com.hm.dralavia.MainActivity
import com.hm.dralavia.startForTheApp
import com.hm.weekday.R
import com.dralavia.sdk.internal.common.ProcessedBarcode
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import redeem.RedeemEvent
import redeem.RedeemViewModel
import repository2.Resource
import repository2.getProductByBarcode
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

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var basketId: String

    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Started as a returning user of the Stockholm store, with one T-shirt in the basket. */
    @Before
    fun startWithAnItemInTheBasket() = runBlocking<Unit> {
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { first.getDirection().currentDestination?.id == R.id.introFragment }
        val stores = Session.repository().storeRepository()
        stores.setCurrentStore(stores.getStore("SE0001")!!)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.getDirection().currentDestination?.id == R.id.mainFragment }
        val scanned = ProcessedBarcode.Itf("7300010010017")
        val product = (Session.repository().apiRepository().getProductByBarcode(scanned) as Resource.Success).data
        basketId = (Session.repository().basketRepository().addProduct(product, scanned.gtin) as Resource.Success).data.id
    }

    private fun checkout(): Pair<CheckoutViewModel, MutableList<CheckoutAction>> {
        val viewModel = ViewModelProvider(activity)[CheckoutViewModel::class.java]
        val events = mutableListOf<CheckoutAction>()
        viewModel.viewModelScope.launch { viewModel.events().collect { events += it } }
        return viewModel to events
    }

    private fun CheckoutViewModel.pay(email: String = "guest@example.com") =
        onPaymentButtonClicked(CheckoutInfo(basketId = basketId, name = "Guest", email = email)) {}

    @Test
    fun payLoadsThePaymentMethodsForTheBasketTotal() {
        val (viewModel, events) = checkout()
        viewModel.pay()
        settle { events.any { it is PaymentMethodsLoaded } }
        val loaded = events.filterIsInstance<PaymentMethodsLoaded>().single()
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
        thread { answer = service.makePaymentsCall(card) }
        settle { answer != null }
        assertEquals("Refused", (answer as DropInServiceResult.Finished).result)

        // On return from the drop-in the status is fetched: unpaid leads to the failure screen's event.
        viewModel.viewModelScope.launch { PaymentStatusFetch(viewModel)() }
        settle { EmptyState in events }
        assertTrue(EmptyState in events)

        backend.markBasketPaid(basketId)
        viewModel.viewModelScope.launch { PaymentStatusFetch(viewModel)() }
        settle { ReadyState in events }
        assertTrue(ReadyState in events)
    }

    @Test
    fun anInvalidStudentDiscountIsTurnedOffBeforePaying() {
        val users = Session.repository().userRepository()
        runBlocking { users.updateUser(email = "someone@example.com", isStudent = true) }
        val (viewModel, events) = checkout()
        viewModel.pay("someone@example.com")
        settle { events.any { it is ActionEvent } }
        events.filterIsInstance<ActionEvent>().single().onAction()
        settle { users.userDetailsState.value?.isStudent == false }
        assertFalse(users.userDetailsState.value!!.isStudent)
    }

    @Test
    fun redeemShowsTheBasketsBarcodeAndTellsWhenTheTillRedeemedIt() {
        val (checkoutViewModel, checkoutEvents) = checkout()
        val redeem = ViewModelProvider(activity)[RedeemViewModel::class.java]
        val events = mutableListOf<RedeemEvent>()
        redeem.viewModelScope.launch { redeem.events().collect { events += it } }
        redeem.refresh()
        settle { redeem.uiState.value.barcode == basketId }
        assertEquals(1, redeem.uiState.value.itemCount)

        backend.markBasketRedeemed(basketId)
        settle { RedeemEvent.Redeemed in events && PaymentRequested in checkoutEvents }
        assertTrue(RedeemEvent.Redeemed in events)
        // Checkout, open meanwhile, goes on to the completed screen.
        assertTrue(PaymentRequested in checkoutEvents)
    }
}
