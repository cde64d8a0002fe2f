package repository2

import com.dralavia.sdk.internal.repository.Basket
import mapper.BasketMapper

internal suspend fun BasketRepository.claimBasketCoroutine(basketId: String): Basket {
    // basketState receives the claimed basket before the flag is reset and before basketRefresh
    // fires.
    val claimedBasket = BasketMapper.toBasket(api.claimBasket(basketId))
        .also { basketState.emit(it) }
    basketClaimed = false
    basketRefresh.emit(Unit)
    return claimedBasket
}
