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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository2.BasketRepository
import repository2.FetchResult
import repository2.Resource
import repository2.UserRepository

class CheckoutViewModel(app: Application) : BaseViewModel<CheckoutAction>(app) {
    var basket: Basket? = null
    // Repository IOC.
    val paymentsSource by lazy { repositoryProvider.paymentRepository() }
    val basketSource by lazy { repositoryProvider.basketRepository() }
    val loginSource by lazy { repositoryProvider.userRepository() }
    /**
     * Despite its name, this is the store repository. It supplies currentStore.
     */
    val userSource by lazy { repositoryProvider.storeRepository() }
    val checkoutSource by lazy { repositoryProvider.checkoutRepository() }
    private val mutableState = MutableStateFlow(CheckoutState())
    val state: StateFlow<CheckoutState> = mutableState

    /**
     * A snapshot taken at construction. Later verification does not update it.
     */
    private val userVerified: Boolean = getUserRepository().userDetailsState.value?.isVerified ?: false

    init {

        collectWith(getBasketRepository().basketFlow) {
            basket = it
            // Paused items are dropped. A null basket gives null items and a null price.
            val filteredBasketItems = it?.items?.filter { !it.paused }
            val basketPrice = it?.discountPrice ?: it?.originalPrice
            // Copy from the current state so store address and checkoutInfo survive.
            mutableState.value = getCheckoutState().copy(
                basketItems = filteredBasketItems,
                basketPrice = basketPrice,
            )
        }

        collectWith(userSource.currentStore) { store ->
            if (store != null) {
                mutableState.value = getCheckoutState().copy(
                    storeAddress = "${store.name}, ${store.region}"
                )
            }
        }

        collectWith(getBasketRepository().eventsFlow) {
            sendEvent(PaymentRequested)
        }
    }

    fun getBasketRepository(): BasketRepository = basketSource

    fun getUserRepository(): UserRepository = loginSource

    fun getCheckoutState(): CheckoutState {
        return state.value
    }

    // Shows the payment methods only when the user's student status is valid
    private suspend fun routePaymentMethods(paymentMethods: SlapiPaymentMethods) {
        // Without an email it returns without emitting anything. The caller still runs
        // withAnimation afterwards.
        val email = getUserRepository().userDetailsState.value?.email ?: return
        val studentStatus = getUserRepository().requestStudentStatus(email)

        when (studentStatus) {
            is Resource.Success -> {
                if (studentStatus.data.isValid()) {
                    sendEvent(PaymentMethodsLoaded(paymentMethods))
                } else {
                    // An invalid student status launches payment instead of listing methods.
                    sendEvent(ActionEvent(PaymentLauncher(this)))
                }
            }
            is Resource.Error -> {
                sendEvent(LoadingState)
            }
        }
    }

    fun onPaymentButtonClicked(checkoutInfo: CheckoutInfo, withAnimation: () -> Unit) {
        // No basketId means no request. The callback still runs so the caller's animation can
        // finish.
        val basketId = checkoutInfo.basketId ?: run {
            withAnimation.invoke()
            return
        }

        // With no shopping bags, an empty product map is sent.
        val products = checkoutInfo.shoppingBags?.let { BasketMapper.toList(it) } ?: emptyList()

        viewModelScope.launch {
            // associate keeps the last quantity per id: entries (a,1) and (a,3) send {a=3}.
            val result = checkoutSource.getPaymentMethods(
                basketId = basketId,
                deliverySessionId = checkoutInfo.deliverySessionId,
                customerName = checkoutInfo.name,
                email = checkoutInfo.email,
                products = products.associate { it.id to it.quantity },
                includeVirtual = Session.state.options.includeVirtual
            )

            when (result) {
                is Resource.Success -> {
                    // checkoutInfo is stored only after a successful fetch.
                    mutableState.value = getCheckoutState().copy(checkoutInfo = checkoutInfo)

                    // The student check runs only when it is enabled and the user is flagged as a
                    // student.
                    if (Session.state.options.studentCheckEnabled) {
                        val userDetails = getUserRepository().userDetailsState.value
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
                    // Matched by exact message text. Any other wording falls through to
                    // ErrorState.
                    if (error is FetchResult.Failure.BadRequest && error.exception.message == "Another transaction in progress") {
                        sendEvent(BackEvent)
                    } else {
                        sendEvent(ErrorState)
                    }
                }
            }

            // Runs after success and error alike, but not if the coroutine throws or is cancelled.
            withAnimation.invoke()
        }
    }
}
