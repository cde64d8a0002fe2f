/*
 * Fetches the basket with a null argument, maps and processes it, emits it to basketState, and
 * returns it.
 */
package repository2

import com.dralavia.sdk.internal.repository.Basket
import mapper.toDomainBasket

internal class GetBasketContinuation(private val repository: BasketRepository) : suspend () -> Basket {
    override suspend fun invoke(): Basket = with(repository) {
        api.getBasket(null)
            .toDomainBasket()
            .let { processBasket(basket = it) }
            .apply { basketState.emit(this) }
    }
}
