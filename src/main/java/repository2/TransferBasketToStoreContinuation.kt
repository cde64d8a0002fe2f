/*
 * Moves a basket to a store remotely, maps the result to a domain Basket, emits it to basketState
 * and returns it.
 */
package repository2

import com.dralavia.sdk.internal.repository.Basket
import mapper.toDomainBasket

internal class TransferBasketToStoreContinuation(
    private val repository: BasketRepository,
    private val basketId: String,
    private val storeId: String
) {
    suspend fun run(): Basket = with(repository) {
        val basket = api.transferBasketToStore(basketId, storeId).toDomainBasket()
        basketState.emit(basket)
        basket
    }
}
