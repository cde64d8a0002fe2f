package payment

import android.app.Application
import app.extensions.launchOnGraph
import app.scanner.EventViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentViewModel(app: Application) : EventViewModel<PaymentEvent>(app) {

    private val sessionLazy by lazy { serviceLocator.storeRepository() }
    private val basketLazy by lazy { serviceLocator.basketRepository() }

    private val mutableFailedState = MutableStateFlow(PaymentFailedState())
    val failedState: StateFlow<PaymentFailedState> = mutableFailedState

    init {
        launchOnGraph(sessionLazy.currentStore) {
            // Replaces only store and keeps the rest of the current state.
            mutableFailedState.value = failedState.value.copy(store = it)
        }

        launchOnGraph(basketLazy.eventsFlow) {
            // Every basket event asks for a purchase refresh, whatever it contains.
            send(RefreshPurchasesAction)
        }
    }

}
