/*
 * Loads the basket once: it fetches the active basket and, only on success, passes it to the view
 * model for the given barcode.
 */
package app.productdetails

import com.dralavia.sdk.internal.common.ProcessedBarcode
import repository2.Resource

internal class LoadBasketCoroutine(
    private val viewModel: ScannedProductDetailsViewModel,
    private val barcode: ProcessedBarcode,
) {
    suspend fun run() {
        val basket = viewModel.basketRepository.fetchActiveBasket()
        if (basket is Resource.Success) {
            val basketUpdate = basket.data
            // When no update has come before, this call only records level and progress.
            viewModel.onBasketUpdated(basketUpdate)
            viewModel.updateActionButton(barcode, basketUpdate)
        }
    }
}
