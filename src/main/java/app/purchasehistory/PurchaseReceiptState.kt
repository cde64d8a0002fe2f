/*
 * Receipt screen snapshot: loading until html or an error is set.
 */
package app.purchasehistory

import repository2.FetchResult

data class PurchaseReceiptState(
	val isLoading: Boolean = true,
	val html: String? = null,
	val error: FetchResult? = null
)
