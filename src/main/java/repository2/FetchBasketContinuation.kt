package repository2

import com.dralavia.sdk.internal.repository.Basket
import mapper.toDomainBasket

suspend fun BasketRepository.fetchBasket(basketId: String, variantId: String): Basket {
    // variantId is sent as shippingMethodId, and the third positional argument is always false.
    return api.getOrCreateBasket(basketId = basketId, shippingMethodId = variantId, false)
        .toDomainBasket()
        .let { processBasket(basket = it) }
        .apply { basketState.emit(this) }
}
