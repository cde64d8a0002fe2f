/*
 * Immutable snapshot of the history screen; it starts loading with no items and changes only
 * through copy.
 */
package app.purchasehistory

import repository2.FetchResult
import app.shopping.PurchaseHistoryItem

data class PurchaseHistoryState(
	val isLoading: Boolean = true,
	val isLoadingMore: Boolean = false,
	val isRefreshing: Boolean = false,
	val totalAmountOfPurchases: Int = 0,
	val purchases: List<PurchaseHistoryItem> = emptyList(),
	val error: FetchResult? = null
)
