/*
 * Holds the repository and the state flow that loadReceipt reads and writes; the loading itself
 * happens outside this class.
 */
package app.purchasehistory

import android.app.Application
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PurchaseReceiptViewModel @JvmOverloads constructor(app: Application) : BaseViewModel<PurchaseReceiptEvent>(app) {
	/**
	 * Created on first access to value and reused by every later fetch.
	 */
	val repository = lazy { repositoryProvider.repository() }
	val mutableState = MutableStateFlow(PurchaseReceiptState())
	val state: StateFlow<PurchaseReceiptState> = mutableState

}
