/*
 * Pages purchase history from the repository into one state flow that the screen observes. Each
 * load call launches a coroutine, may set isLoading, fetches one page, and then appends to the
 * list, replaces it, or records the error. On error the items already loaded are kept.
 */
package app.purchasehistory

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.scanner.repositoryProvider
import repository2.PurchaseHistoryCoroutine
import repository2.Resource
import repository2.wrapApiCall
import app.scanner.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PurchaseHistoryViewModel @JvmOverloads constructor(app: Application): BaseViewModel<PurchaseHistoryEvent>(app) {

	val repository = lazy { repositoryProvider.repository() }
	/**
	 * Sent unchanged with every fetch; this class never changes it.
	 */
	var refreshRequested = false
	val mutableState = MutableStateFlow(PurchaseHistoryState())
	val state: StateFlow<PurchaseHistoryState> = mutableState

	/**
	 * The offset defaults to the number of items already loaded, so with 16 items the next call
	 * asks for items 16 to 23.
	 */
	fun loadPurchaseHistoryItems(offset: Int = state.value.purchases.size, limit: Int = 8, isRefreshing: Boolean = false) {
		viewModelScope.launch {
			// On a refresh isLoading is left as it was.
			if (!isRefreshing) mutableState.emit(mutableState.value.copy(isLoading = true))
			when (val res = wrapApiCall(PurchaseHistoryCoroutine(repository.value!!, offset, limit, refreshRequested))) {
				// A refresh replaces the list, otherwise the loaded page is appended
				is Resource.Success -> mutableState.emit(mutableState.value.copy(
					isLoading = false,
					isLoadingMore = false,
					isRefreshing = false,
					totalAmountOfPurchases = res.data.totalAmount,
					purchases = if (isRefreshing) res.data.result else state.value.purchases + res.data.result
				))
				is Resource.Error ->  mutableState.emit(mutableState.value.copy(isLoading = false, isLoadingMore = false, isRefreshing = false, error = res.error))
			}
		}
	}
}
