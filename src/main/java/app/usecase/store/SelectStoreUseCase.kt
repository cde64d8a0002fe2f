/*
 * Switches the current store while keeping the basket consistent with it. The work runs under the
 * basket repository's store-change lock, so concurrent selections happen one at a time. If the
 * basket already belongs to the store, only the current store is set. Otherwise a basket is
 * transferred or fetched, and the store becomes current on success, or on failure only when
 * forced.
 */
package app.usecase.store

import app.explore.Session
import logging.Logger2
import repository2.BasketRepository
import repository2.FetchBasketContinuation
import repository2.Resource
import repository2.Store
import repository2.StoreRepository
import repository2.TransferBasketToStoreContinuation
import repository2.wrapApiCall
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

class SelectStoreUseCase(
    private val storeRepository: StoreRepository,
    private val basketRepository: BasketRepository
) {
    /**
     * Returns Success when the store is set with a matching basket; an Error carries the basket
     * failure even when force still set the store.
     */
    suspend fun selectStore(store: Store, force: Boolean = false): Resource<Unit> = basketRepository.storeChange.withLock {
        val basket = basketRepository.basketFlow.value // Fetch basket, may be null
        val currentStore = storeRepository.currentStore.first()
        // Proceed only if the store differs from the basket's existing store
        if (store.id == basket?.storeId) {
            // Assign the store as chosen, if there's no need to update the basket
            storeRepository.setCurrentStore(store)
            return Resource.Success(Unit)
        }

        val currencyCode = Session.selectedCurrency(store.countryCode)
        // Baskets transfer only when the country stays the same; a country change fetches a basket
        // for the new store in its currency instead.
        val basketUpdateResult = if (currentStore?.countryCode == store.countryCode) {
            val basketId = basketRepository.basketFlow.value?.id
            if (basketId == null) {
                // No basket to transfer
                wrapApiCall {
                    FetchBasketContinuation(basketRepository, store.id, currencyCode).run()
                }
            } else {
                wrapApiCall {
                    TransferBasketToStoreContinuation(
                        basketRepository,
                        basketId,
                        store.id
                    ).run()
                }
            }
        } else {
            // New basket for the selected store
            wrapApiCall {
                FetchBasketContinuation(basketRepository, store.id, currencyCode).run()
            }
        }

        return when (basketUpdateResult) {
            is Resource.Success -> {
                // Assign the store as chosen
                storeRepository.setCurrentStore(store)
                Resource.Success(Unit)
            }
            is Resource.Error -> {
                // With force, the store is selected even though its basket could not be updated.
                if (force)
                    storeRepository.setCurrentStore(store)

                val error = basketUpdateResult.error
                Logger2.e(error.exception, "Failed to select store and update basket")
                Resource.Error(error)
            }
        }
    }
}
