package repository2

import com.dralavia.sdk.internal.repository.Basket
import app.basketmapping.BasketMapper

/**
 * Ends with the new basket emitted to basketState and returned to the caller.
 */
suspend fun BasketRepository.transferBasketToStore(basketId: String, storeId: String): Basket {
    val basket = BasketMapper.toBasket(
        api.transferBasket(
            basketId = basketId,
            storeId = storeId
        )
    )
    // Emitted only after the transfer call returns, so a throwing call leaves basketState
    // unchanged.
    basketState.emit(basket)
    return basket
}
