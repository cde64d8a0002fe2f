package stubs

import barcode.BarcodeScanner

/**
 * Stand-in for the device's camera and barcode decoder, which can't run under Robolectric: it
 * hands the running scanner (barcode.BarcodeScanner) the codes a test or the start command gives,
 * through the same path the decoder's results take. Formats are ML Kit's Barcode.FORMAT_* values.
 */
object CameraStandIn {
    /** Shows the codes to the camera; false when no scanner is running. */
    fun show(vararg codes: BarcodeScanner.Decoded): Boolean {
        val scanner = BarcodeScanner.active ?: return false
        scanner.onDecoded(codes.toList())
        return true
    }

    fun code(format: Int, value: String, rawBytes: ByteArray? = null) =
        BarcodeScanner.Decoded(format, value, rawBytes, 0.5f, 0.5f)
}
