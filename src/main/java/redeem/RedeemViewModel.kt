package redeem

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.price.Price
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import app.util.collectWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository2.Store

/**
 * The redeem screen: the basket's barcode for the cashier, its amount and savings, and the store;
 * it tells the screen when the till has redeemed the basket.
 */
class RedeemViewModel(app: Application) : BaseViewModel<RedeemEvent>(app) {

    data class UiState(
        val store: Store? = null,
        val totalPrice: Price? = null,
        val discountedPrice: Price? = null,
        val savings: Price? = null,
        val itemCount: Int = 0,
        val barcode: String? = null,
    )

    private val basketRepository by lazy { repositoryProvider.basketRepository() }
    private val storeRepository by lazy { repositoryProvider.storeRepository() }

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState

    init {
        collectWith(storeRepository.currentStore) { store ->
            mutableUiState.value = mutableUiState.value.copy(store = store)
        }
        collectWith(basketRepository.basketFlow) { basket ->
            val discounted = basket?.discountPrice
            mutableUiState.value = mutableUiState.value.copy(
                totalPrice = basket?.originalPrice,
                discountedPrice = discounted,
                savings = discounted?.takeIf { it < basket.originalPrice }
                    ?.let { Price(basket.originalPrice.amount - it.amount, it.currency) },
                itemCount = basket?.items?.count { !it.paused } ?: 0,
                barcode = basket?.id,
            )
        }
        collectWith(basketRepository.eventsFlow) { sendEvent(RedeemEvent.Redeemed) }
    }

    /**
     * Loads the basket again and, until the till has redeemed it, keeps asking the backend.
     */
    fun refresh() {
        viewModelScope.launch {
            basketRepository.refresh()
            basketRepository.redeemTracker.launch(viewModelScope) { basketRepository.checkIfRedeemIsCompleted() }
        }
    }
}
