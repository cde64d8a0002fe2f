package payment

import android.app.Application
import app.extensions.launchOnGraph
import app.scanner.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentSuccessViewModel(app: Application) : BaseViewModel(app) {

    private val basketLazy by lazy { serviceLocator.basketRepository() }
    private val userLazy by lazy { serviceLocator.userRepository() }
    private val configLazy by lazy { serviceLocator.storeRepository() }

    private val mutableSuccessState = MutableStateFlow(
        PaymentSuccessState()
    )
    val successState: StateFlow<PaymentSuccessState> = mutableSuccessState

    init {
        launchOnGraph(configLazy.currentStore) {
            // copy keeps the items and price filled in below.
            mutableSuccessState.value = successState.value.copy(store = it)
        }

        // Read once at init and not observed. Null leaves purchasedItems empty, and items marked
        // paused are left out.
        basketLazy.redeemState
            ?.run {
                mutableSuccessState.value = successState.value.copy(
                        purchasedItems = items.filter {
                            !it.paused
                        }
                )
            }

        // Also read once. Null leaves basketPrice null.
        userLazy.cache
            ?.run {
                mutableSuccessState.value = successState.value.copy(
                        basketPrice = totalAmount,
                )
            }
    }


}
