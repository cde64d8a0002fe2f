package app.checkout

import android.app.Application
import app.barcode.BarcodeDetector
import app.events.Event
import app.flow.getValue
import app.flow.setValue
import app.scanner.Scanner
import repository2.StoreRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

class CheckoutLocationScannerViewModel(
    app: Application
) : Scanner<CheckoutLocationScannerViewModel.ScannerEvent>(app) {

    /**
     * Resolved from the component on first use, not when the view model is created.
     */
    internal val repository: StoreRepository by lazy { component.storeRepository() }
    internal val mutableState = MutableStateFlow(State())

    // Reads and writes go straight through to mutableState.
    internal var _state by mutableState
    /**
     * This flow has no replay or buffer. An emit with no collector is dropped, and with collectors
     * it waits until each one receives it.
     */
    internal val scannedBarcodes = MutableSharedFlow<List<BarcodeDetector.Barcode>>()
    val barcodesFlow: SharedFlow<List<BarcodeDetector.Barcode>> = scannedBarcodes

    /**
     * Defaults: the scanner is hidden, detection is off and there is no error.
     */
    data class State(
        val showScanner: Boolean = false,
        val detectBarcodes: Boolean = false,
        val error: ScannerError? = null
    )

    sealed class ScannerEvent : Event

    object ResetEvent : ScannerEvent()

    class StoreIdFound(val storeId: String) : ScannerEvent()

    sealed class ScannerError {
        object ScannerErrorNone : ScannerError()
    }

}
