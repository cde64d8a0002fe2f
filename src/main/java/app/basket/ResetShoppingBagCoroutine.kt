/*
 * Sends a shopping-bag put with 0 and null through wrapApiCall, then ends loading and stores the
 * returned basket or the error.
 */
package app.basket

import repository2.PutShoppingBagsCoroutine
import repository2.Resource
import repository2.wrapApiCall

internal suspend fun resetShoppingBagCoroutine(viewModel: BasketViewModel){
    val result = wrapApiCall(PutShoppingBagsCoroutine(viewModel.basketRepository, 0, null))
    // The when has no else branch, so Success and Error cover every Resource result.
    val state = when (result) {
        is Resource.Success -> viewModel.currentState.copy(
            isLoading = false,
            activeBasket = result.data
        )
        is Resource.Error -> viewModel.currentState.copy(isLoading = false, error = result.error)
    }
    viewModel.setState(state)
}
