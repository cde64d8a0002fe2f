package repository2

import com.dralavia.sdk.internal.repository.Basket
import mapper.toDomainBasket

internal class FetchBasketContinuation(
    private val repository: BasketRepository,
    private val storeId: String,
    private val currencyCode: String
) {
    suspend fun run(): Basket = with(repository) {
        // The basket of the given store in the given currency, created when missing; the third
        // positional argument is always false.
        api.getOrCreateBasket(storeId, currencyCode, false)
            .toDomainBasket()
            .let { processBasket(basket = it) }
            .apply { basketState.emit(this) }
    }
}
