/*
 * Starts fetchActiveBasket in the repository's scope without waiting for its result.
 */
package repository2

import kotlinx.coroutines.launch

internal fun BasketRepository.launchFetchActiveBasket(optimise: Boolean) {
    scope.launch {
        fetchActiveBasket(optimise)
    }
}
