package repository2

import app.analytics.ShopAction
import app.analytics2.Analytics
import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.BasketItem
import app.basketmapping.BasketMapper

suspend fun BasketRepository.unPauseItemInBasket(basketItem: BasketItem): Basket {
    // Throws before any request if storeId is null; storeId is passed as the basket id.
    val basket = BasketMapper.toBasket(
        api.setItemPaused(
            basketId = basketItem.storeId!!,
            itemId = basketItem.id.toInt(),
            paused = false,
        )
    )
    // Logged only once the request has succeeded.
    Analytics.instance.logEvent(ShopAction.UnpauseItem(basketItem.product, basket), null)
    basketState.emit(basket)
    return basket
}
