/*
 * Keeps the store-QR scanner's screen state in a StateFlow and reports outcomes as events through
 * BaseViewModel's sendEvent. The state flags whether the camera preview is shown and whether
 * detection is on, plus an optional error. Detected barcodes are relayed through a shared flow,
 * and a separate extension function handles them, turning a valid QR store id into StoreIdFound.
 */
package app.checkout

import android.app.Application
import barcode.BarcodeScanner
import app.price.UiEvent
import app.util.getValue
import app.util.setValue
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import repository2.StoreRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

class CheckoutLocationScannerViewModel(
    app: Application
) : BaseViewModel<CheckoutLocationScannerViewModel.ScannerEvent>(app) {

    /**
     * Created on first use, so building the view model does not touch repositoryProvider.
     */
    internal val repository: StoreRepository by lazy { repositoryProvider.storeRepository() }
    internal val mutableState = MutableStateFlow(State())

    // Reads and writes go straight through to mutableState.
    internal var _state by mutableState
    /**
     * Has no replay or buffer, so emit suspends until the current subscribers receive each list,
     * and lists emitted with no subscriber are lost.
     */
    internal val scannedBarcodes = MutableSharedFlow<List<BarcodeScanner.DetectedBarcode>>()
    /**
     * This is the read-only view of scannedBarcodes for the UI.
     */
    val barcodesFlow: SharedFlow<List<BarcodeScanner.DetectedBarcode>> = scannedBarcodes

    data class State(
        val showScanner: Boolean = false,
        val detectBarcodes: Boolean = false,
        val error: ScannerError? = null
    )

    /** The back button leaves the scanner. */
    fun onBackClicked() = sendEvent(ResetEvent)

    /** The info layout's button shows the camera and looks for codes again. */
    fun onRestartScanClicked() {
        /**
         * Clears the error and turns detection back on in one state update.
         */
        _state = _state.copy(showScanner = true, detectBarcodes = true, error = null)
    }

    sealed class ScannerEvent : UiEvent

    object ResetEvent : ScannerEvent()

    class StoreIdFound(val storeId: String) : ScannerEvent()

    sealed class ScannerError {
        /**
         * This is the only error variant; it is set when a batch yields no valid store id.
         */
        object ScannerErrorNone : ScannerError()
    }

}
