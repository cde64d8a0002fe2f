/*
 * Forwards an add-to-bag tap to addProduct with whatever barcode detail the scanned barcode type
 * carries.
 */
package app.productdetails

import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product

internal suspend fun PersonalShopperProductToasterViewModel.addToBagClicked(
    barcode: ProcessedBarcode?,
    product: Product,
) {
    when (barcode) {
        is ProcessedBarcode.DataMatrix -> {
            this.addProduct(product, barcode.gtin, barcode.tagType, barcode.tagInformation)
        }

        is ProcessedBarcode.Itf -> {
            this.addProduct(product, barcode.gtin)
        }

        else -> this.addProduct(product, null)
    }
}
