package repository2

import app.analytics.ShopAction
import app.analytics2.Analytics
import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.BasketItem
import mapper.mapToDomainModel

/**
 * Throws if removedItem has no storeId or its id does not parse as an Int.
 */
suspend fun BasketRepository.removeBasketItem(removedItem: BasketItem): Basket {
    val basket =
        api
            .deleteBasketItem(
                storeId = removedItem.storeId!!,
                itemId = removedItem.id.toInt(),
            )
            .mapToDomainModel()

    Analytics.logEvent(
        ShopAction.RemoveFromBasket(
            product = removedItem.product,
            newBasket = basket
        ),
        null
    )

    // Observers receive the basket returned by the delete call.
    basketState.emit(basket)
    return basket
}
