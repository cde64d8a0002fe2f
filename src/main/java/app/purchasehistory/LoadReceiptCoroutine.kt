/*
 * Fetches one receipt's HTML through the receipt model's repository and writes the result into
 * that model's state.
 */
package app.purchasehistory

import repository2.ReceiptCoroutine
import repository2.Resource
import repository2.wrapApiCall

suspend fun loadReceipt(viewModel: PurchaseReceiptViewModel, date: String, storeId: String, receiptNumber: String) {
	// The !! throws if the repository yields null; isLoading clears on both branches.
	when (val res = wrapApiCall(ReceiptCoroutine(viewModel.repository.value!!, date, storeId, receiptNumber))) {
		is Resource.Success -> viewModel.mutableState.emit(viewModel.state.value.copy(isLoading = false, html = res.data))
		is Resource.Error -> viewModel.mutableState.emit(viewModel.state.value.copy(isLoading = false, error = res.error))
	}
}
