/*
 * Handles one batch of detected barcodes for the store scanner. It turns detection off, relays the
 * batch, and looks for the first QR code whose URI yields a store id the repository accepts. With
 * none, it turns detection back on and sets the error. With one, it clears the error, logs
 * analytics if the store loads, and sends StoreIdFound, leaving detection off.
 */
package app.checkout

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.ShopAction
import app.analytics2.Analytics
import app.sdk.DralaVia
import barcode.BarcodeScanner
import app.checkout.CheckoutLocationScannerViewModel.ScannerError
import app.checkout.CheckoutLocationScannerViewModel.StoreIdFound
import app.explore.Session
import kotlinx.coroutines.launch

fun CheckoutLocationScannerViewModel.onDetectedBarcodes(barcodes: List<BarcodeScanner.DetectedBarcode>) {
    viewModelScope.launch {
        // Detection is switched off before the suspending work, and it is turned back on only in
        // the no-id branch.
        _state = _state.copy(detectBarcodes = false)
        scannedBarcodes.emit(barcodes)

        // Only the first QR that parses to a store id is validated; for example, QR ids [A
        // invalid, B valid] give null, because B is never checked.
        val scannedStoreId = barcodes.filter { it.type == BarcodeScanner.DetectedBarcode.Type.QrCode }
            .firstNotNullOfOrNull { result -> DralaVia.links.parser.getStoreId(Uri.parse(result.value)) }
            ?.takeIf { repository.isValidStoreId(it) }

        if (scannedStoreId == null) {
            _state = _state.copy(
                detectBarcodes = true,
                error = ScannerError.ScannerErrorNone
            )
        } else {
            _state = _state.copy(error = null)

            // A null store only skips the analytics event, and the id is still sent.
            repository.getStore(scannedStoreId)?.also { store ->
                Analytics.logEvent(ShopAction.ScannedStoreQr(store), null)
            }

            sendEvent(StoreIdFound(scannedStoreId))
        }
    }
}
