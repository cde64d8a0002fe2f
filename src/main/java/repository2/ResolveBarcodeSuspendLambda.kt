/*
 * Looks up a barcode's product through the API scan and maps the result, inside wrapApiCall.
 */
package repository2

import com.dralavia.sdk.internal.common.ProcessedBarcode

suspend fun ApiRepository.getProductByBarcode(barcode: ProcessedBarcode) =
    wrapApiCall { ProductMapper.toProduct(api.scan(barcode.gtin, barcode.tagType, barcode.tagInformation)!!) }
