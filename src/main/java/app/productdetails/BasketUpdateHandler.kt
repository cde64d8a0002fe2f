/*
 * Basket callback that passes updates to the view model only while an add action is in progress.
 */
package app.productdetails

import com.dralavia.sdk.internal.repository.Basket

internal class BasketUpdateHandler(
    private val viewModel: ScannedProductDetailsViewModel
) : (Basket) -> Unit {

    override fun invoke(basket: Basket) {
        if (viewModel.actionInProgress) {
            viewModel.onBasketUpdated(basket)
        }
    }
}
