/*
 * Builds the payment success screen state from three repositories, copying the current value each
 * time so fields set by other steps are kept. The store keeps following the current store flow
 * while collection runs. Purchased items and basket price are read only once, at creation, from
 * whatever the redeem state and cache hold then.
 */
package payment

import android.app.Application
import app.util.collectWith
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentSuccessViewModel(app: Application) : BaseViewModel<Any>(app) {

    private val basketLazy by lazy { repositoryProvider.basketRepository() }
    private val userLazy by lazy { repositoryProvider.checkoutRepository() }
    private val configLazy by lazy { repositoryProvider.storeRepository() }

    private val mutableSuccessState = MutableStateFlow(
        PaymentSuccessState()
    )
    val successState: StateFlow<PaymentSuccessState> = mutableSuccessState

    init {
        collectWith(configLazy.currentStore) {
            mutableSuccessState.value = successState.value.copy(store = it)
        }

        // Paused basket items are left out of the purchased list, and a null redeem state leaves
        // the list empty.
        basketLazy.redeemState
            ?.run {
                mutableSuccessState.value = successState.value.copy(
                        purchasedItems = items.filter {
                            !it.paused
                        }
                )
            }

        userLazy.cache
            ?.run {
                mutableSuccessState.value = successState.value.copy(
                        basketPrice = totalAmount,
                )
            }
    }


}
