/*
 * Loads the active basket, maps and processes it, emits the result to basketState, and returns it.
 */
package repository2

import com.dralavia.sdk.internal.repository.Basket
import mapper.toDomainBasket

suspend fun BasketRepository.fetchActiveBasket(forceRefresh: Boolean): Basket {
    return api.getActiveBasket(forceRefresh = forceRefresh)
        .toDomainBasket()
        .let { processBasket(basket = it) }
        .apply { basketState.emit(this) }
}
