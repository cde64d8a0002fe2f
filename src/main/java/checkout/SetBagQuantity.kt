/*
 * Sets the bag selection in state before submitting payment, then puts the earlier selection back
 * if the submission returns an error.
 */
package checkout

import app.explore.Session
import app.price.Price
import repository2.Resource

class SetBagQuantity(
    private val viewModel: SelfCheckoutViewModel,
    private val quantity: Int
) {
    suspend operator fun invoke() {
        // A missing basket id, currency or configured bag id ends the action early, with no state
        // change and no submission.
        val basketId = viewModel.getState().basketId ?: return
        val currency = viewModel.getState().currency ?: return
        val fileId = Session.state.configParameters.shoppingBagId ?: return

        // Saved before the update so that an error result can restore it.
        val current = viewModel.getState().shoppingBags

        // The new bag gets the configured bag id and the requested quantity. Its price is built
        // from the view model's unitPriceFactor and the state's currency.
        viewModel.updateState(
            viewModel.getState().copy(
                shoppingBags = SelfCheckoutViewModel.NamedShoppingBags(
                    fileId,
                    quantity,
                    Price(
                        viewModel.unitPriceFactor,
                        currency
                    )
                )
            )
        )

        val result = viewModel.submitPayment(basketId, currency)
        // Any result that is neither Success nor Error also keeps the new selection.
        if (result is Resource.Success) {
            // keep the new bag selection
        } else if (result is Resource.Error) {
            viewModel.updateState(
                viewModel.getState().copy(
                    shoppingBags = current
                )
            )
        }
    }
}
