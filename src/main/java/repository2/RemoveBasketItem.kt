/*
 * Deletes one basket item through the repository's api, maps the reply to a domain Basket, logs a
 * removal event with that basket, then emits and returns it; each invoke runs this whole sequence.
 */
package repository2

import app.analytics.ShopAction
import app.analytics2.Analytics
import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.BasketItem
import mapper.toDomainBasket

internal class RemoveBasketItem(
    private val repository: BasketRepository,
    private val removedItem: BasketItem
) : suspend () -> Basket {
    override suspend fun invoke(): Basket = with(repository) {
        val basket =
            api
                .deleteBasketItem(
                    removedItem.storeId!!,
                    removedItem.id.toInt(),
                )
                .toDomainBasket()

        Analytics.logEvent(
            ShopAction.RemoveFromBasket(
                product = removedItem.product,
                basket = basket
            ),
            null
        )

        basketState.emit(basket)
        basket
    }
}
