package payment

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.util.collectWith
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentViewModel(app: Application) : BaseViewModel<PaymentEvent>(app) {

    private val sessionLazy by lazy { repositoryProvider.storeRepository() }
    private val basketLazy by lazy { repositoryProvider.basketRepository() }

    private val mutableFailedState = MutableStateFlow(PaymentFailedState())
    val failedState: StateFlow<PaymentFailedState> = mutableFailedState

    init {
        collectWith(sessionLazy.currentStore) {
            // Replaces only store and keeps the rest of the current state.
            mutableFailedState.value = failedState.value.copy(store = it)
        }

        collectWith(basketLazy.eventsFlow) {
            // Every basket event asks for a purchase refresh, whatever it contains.
            sendEvent(RefreshPurchasesAction)
        }
    }

    /**
     * Until the till has redeemed the basket, keeps asking the backend while the failed screen
     * shows; the poll ends with this view model.
     */
    fun watchRedeem() = basketLazy.redeemTracker.launch(viewModelScope) { basketLazy.checkIfRedeemIsCompleted() }

}
