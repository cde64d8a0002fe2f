/*
 * Unpauses a basket item by sending false to the toggle endpoint. It then logs an analytics event
 * with the updated basket, emits that basket to basketState and returns it.
 */
package repository2

import app.analytics.ShopAction
import app.analytics2.Analytics
import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.BasketItem
import mapper.toDomainBasket

internal class UnPauseItemContinuation(
    private val repository: BasketRepository,
    private val basketItem: BasketItem
) : suspend () -> Basket {
    override suspend fun invoke(): Basket = with(repository) {
        // Throws before any request if storeId is null.
        val basket = api.toggleBasketItem(basketItem.storeId!!, basketItem.id.toInt(), false).toDomainBasket()
        // This is logged after the call succeeds, so the event carries the basket returned by the
        // server.
        Analytics.logEvent(ShopAction.UnpauseItem(basketItem.product, basket), null)
        basketState.emit(basket)
        basket
    }
}
