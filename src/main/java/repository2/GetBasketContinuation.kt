package repository2

import com.dralavia.sdk.internal.repository.Basket
import mapper.toDomainBasket

suspend fun BasketRepository.getBasket(): Basket {
    // Always passes null; the processed basket is emitted, then returned.
    return api.getBasket(null)
        .toDomainBasket()
        .let { processBasket(basket = it) }
        .apply { basketState.emit(this) }
}
