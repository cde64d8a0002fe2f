package repository2

import com.dralavia.sdk.internal.repository.BasketItem
import basketmapper.toBasket
import app.analytics.ShopAction
import app.analytics2.Analytics

internal suspend fun BasketRepository.pauseItemInBasket(basketItem: BasketItem) =
    wrapApiCall {
        // The last argument marks the item as paused
        val storeSpecificBasket =
            api.pauseBasketItem(basketItem.storeId!!, basketItem.id.toInt(), true).toBasket()

        // Analytics is logged before the new basket is emitted and returned.
        Analytics.instance.logEvent(ShopAction.PauseItem(basketItem.product, storeSpecificBasket), null)
        basketState.emit(storeSpecificBasket)
        storeSpecificBasket
    }
