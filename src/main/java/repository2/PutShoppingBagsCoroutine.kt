package repository2

import basketmapper.toBasket

internal suspend fun BasketRepository.putShoppingBags(shoppingBags: Int) =
    wrapApiCall {
        // Requires an active basket; the updated basket is emitted and returned.
        api.putShoppingBags(
            requireNotNull(basketFlow.value?.id),
            shoppingBags
        ).toBasket().also { basketState.emit(it) }
    }
