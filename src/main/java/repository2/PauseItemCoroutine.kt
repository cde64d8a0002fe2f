/*
 * Suspend function object that pauses one basket item: it toggles the item through the API, maps
 * the returned basket, logs a pause analytics event, publishes the basket to basketState and
 * returns it to the caller.
 */
package repository2

import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.BasketItem
import mapper.toDomainBasket
import app.analytics.ShopAction
import app.analytics2.Analytics

internal class PauseItemCoroutine(
    private val repository: BasketRepository,
    private val basketItem: BasketItem
) : suspend () -> Basket {
    override suspend fun invoke(): Basket = with(repository) {
        // The last argument marks the item as paused
        val storeSpecificBasket =
            api.toggleBasketItem(basketItem.storeId!!, basketItem.id.toInt(), true).toDomainBasket()

        Analytics.logEvent(ShopAction.PauseItem(basketItem.product, storeSpecificBasket), null)
        basketState.emit(storeSpecificBasket)
        storeSpecificBasket
    }
}
