/*
 * Drives the checkout screen by mirroring the basket and current store into a CheckoutState flow
 * and turning payment-method fetches into one-off events. Basket and store collectors each copy
 * the latest state before changing only their own fields, so neither overwrites the other.
 * onPaymentButtonClicked fetches payment methods for a CheckoutInfo and stores that info on
 * success. When the student-discount flag is on and the user is a student, the result passes
 * through routePaymentMethods for a student-status check. Later retries and resets work on the
 * CheckoutInfo saved by the last successful fetch.
 */
package checkout

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.explore.Session
import app.helpers.BasketMapper
import app.util.collectWith
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.slapi.model.SlapiPaymentMethods
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository2.BasketRepository
import repository2.FetchResult
import repository2.Resource
import repository2.UserRepository

class CheckoutViewModel(app: Application) : BaseViewModel<CheckoutAction>(app) {
    /**
     * Last value seen on basketFlow, including null; written by the first collector in init.
     */
    var basket: Basket? = null
    // Repository IOC.
    val paymentsSource by lazy { repositoryProvider.paymentRepository() }
    val basketSource by lazy { repositoryProvider.basketRepository() }
    val loginSource by lazy { repositoryProvider.userRepository() }
    val userSource by lazy { repositoryProvider.storeRepository() }
    val checkoutSource by lazy { repositoryProvider.checkoutRepository() }
    val mutableState = MutableStateFlow(CheckoutState())
    var state: CheckoutState
        get() = mutableState.value
        set(value) { mutableState.value = value }

    /**
     * Read once when the view model is built; a later login does not change it.
     */
    val userVerified: Boolean = userRepository.userDetailsState.value?.isVerified ?: false

    init {

        collectWith(basketRepository.basketFlow) {
            basket = it
            // Paused items are left out of the list; a null basket gives null items and a null
            // price.
            val filteredBasketItems = it?.items?.filter { !it.paused }
            // Prefers the discount price and falls back to the original price.
            val basketPrice = it?.discountPrice ?: it?.originalPrice
            mutableState.value = getCheckoutState().copy(
                basketItems = filteredBasketItems,
                basketPrice = basketPrice,
            )
        }

        // A null store keeps the previous address; a store named Central in region North gives
        // "Central, North".
        collectWith(userSource.currentStore) { store ->
            if (store != null) {
                mutableState.value = getCheckoutState().copy(
                    storeAddress = "${store.name}, ${store.region}"
                )
            }
        }

        // Every value from the basket event flow, whatever it holds, becomes one PaymentRequested
        // event.
        collectWith(basketRepository.eventsFlow) {
            sendEvent(PaymentRequested)
        }
    }

    val paymentRepository get() = paymentsSource

    val basketRepository: BasketRepository get() = basketSource

    val userRepository: UserRepository get() = loginSource

    fun getCheckoutState(): CheckoutState {
        return mutableState.value
    }

    /**
     * Until the till has redeemed the basket, keeps asking the backend while checkout shows; the
     * poll ends with this view model.
     */
    fun watchRedeem() = basketRepository.redeemTracker.launch(viewModelScope) { basketRepository.checkIfRedeemIsCompleted() }

    // Shows the payment methods only when the user's student status is valid
    private suspend fun routePaymentMethods(paymentMethods: SlapiPaymentMethods) {
        // Without a known email nothing is requested and no event is sent.
        val email = userRepository.userDetailsState.value?.email ?: return
        val studentStatus = userRepository.requestStudentStatus(email)

        when (studentStatus) {
            is Resource.Success -> {
                // A valid status shows the methods; an invalid one sends a PaymentLauncher action
                // instead.
                if (studentStatus.data.isValid()) {
                    sendEvent(PaymentMethodsLoaded(paymentMethods))
                } else {
                    sendEvent(ActionEvent(PaymentLauncher(this)))
                }
            }
            is Resource.Error -> {
                sendEvent(ErrorState)
            }
        }
    }

    /**
     * Shows the payment methods of [paymentMethods] after the student check, or fetches them again
     * for the stored checkout details when none are given.
     */
    suspend fun startPaymentIfVerifiedStudent(paymentMethods: SlapiPaymentMethods?) {
        // A null argument refetches with a no-op callback, and that fetch goes through the student
        // check again only under the same flag and student conditions.
        if (paymentMethods != null) routePaymentMethods(paymentMethods) else onPaymentButtonClicked(state.checkoutInfo) {}
    }

    /**
     * Forgets the checkout details stored with the last payment methods, so the next payment sends
     * the basket as it is now; the delivery type stays.
     */
    fun resetAutoVerifyState() {
        state = state.copy(checkoutInfo = CheckoutInfo(type = state.checkoutInfo.type))
    }

    /**
     * Asks for the payment methods (the checkout options) for the stored checkout details.
     */
    fun requestCheckoutOptions() = onPaymentButtonClicked(state.checkoutInfo) {}

    /**
     * Without a basketId the callback runs at once and nothing is fetched; otherwise it runs after
     * the result's event is sent, on both success and error.
     */
    fun onPaymentButtonClicked(checkoutInfo: CheckoutInfo, withAnimation: () -> Unit) {
        val basketId = checkoutInfo.basketId ?: run {
            withAnimation.invoke()
            return
        }

        val products = checkoutInfo.shoppingBags?.let { BasketMapper.toList(it) } ?: emptyList()

        viewModelScope.launch {
            // The bags become an id-to-quantity map for the request; if an id appears twice, the
            // last entry's quantity wins.
            val result = paymentsSource.getPaymentMethods(
                basketId = basketId,
                deliverySessionId = checkoutInfo.deliverySessionId.orEmpty(),
                customerName = checkoutInfo.name,
                email = checkoutInfo.email,
                products = products.associate { it.id to it.quantity },
                includeVirtual = Session.state.featureFlags.includeVirtual
            )

            when (result) {
                is Resource.Success -> {
                    // Only a successful fetch stores checkoutInfo, which requestCheckoutOptions
                    // and startPaymentIfVerifiedStudent later reuse.
                    mutableState.value = getCheckoutState().copy(checkoutInfo = checkoutInfo)

                    if (Session.state.featureFlags.studentDiscountEnabled) {
                        val userDetails = userRepository.userDetailsState.value
                        if (userDetails?.isStudent == true) {
                            routePaymentMethods(result.data)
                        } else {
                            sendEvent(PaymentMethodsLoaded(result.data))
                        }
                    } else {
                        sendEvent(PaymentMethodsLoaded(result.data))
                    }
                }
                is Resource.Error -> {
                    val error = result.error
                    // Only this exact BadRequest message sends the user back; any other error
                    // shows the error state.
                    if (error is FetchResult.Failure.BadRequest && error.exception.message == "Another transaction in progress") {
                        sendEvent(BackEvent)
                    } else {
                        sendEvent(ErrorState)
                    }
                }
            }

            withAnimation.invoke()
        }
    }
}
