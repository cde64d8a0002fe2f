package repository2

import com.dralavia.sdk.internal.repository.Basket
import mapper.toDomainBasket

/**
 * Without a basketId the current basket is used, which must then exist; the updated basket is
 * emitted and returned.
 */
internal class PutShoppingBagsCoroutine(
    private val repository: BasketRepository,
    private val shoppingBags: Int,
    private val basketId: String?
) : suspend () -> Basket {
    override suspend fun invoke(): Basket = with(repository) {
        api.putShoppingBags(
            basketId ?: requireNotNull(basketFlow.value?.id),
            shoppingBags
        ).toDomainBasket().also { basketState.emit(it) }
    }
}
