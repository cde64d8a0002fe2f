package app.scanner

import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Basket

/**
 * Whether a scanned DataMatrix code stands for an item that is already in the basket.
 */
object BarcodeMatcher {
    fun matches(barcode: ProcessedBarcode.DataMatrix, basket: Basket): Boolean =
        basket.items.any { it.product.id == barcode.gtin }
}
