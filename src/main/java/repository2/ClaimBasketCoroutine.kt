/*
 * Claims the basket with basketId through the repository API, publishes the mapped basket to
 * basketState and returns it.
 */
package repository2

import com.dralavia.sdk.internal.repository.Basket
import mapper.toDomainBasket

internal class ClaimBasketCoroutine(
    private val repository: BasketRepository,
    private val basketId: String
) : suspend () -> Basket {
    override suspend fun invoke(): Basket = with(repository) {
        val claimedBasket = api.claimBasket(basketId).toDomainBasket()
            .also { basketState.emit(it) }
        // Runs only after a successful claim, so a thrown API or mapping error leaves the flag and
        // refresh signal untouched.
        basketClaimed = false
        basketRefresh.emit(Unit)
        claimedBasket
    }
}
