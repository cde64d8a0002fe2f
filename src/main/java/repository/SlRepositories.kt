/*
 * Contract for obtaining each shared repository through a no-argument getter, fifteen in all.
 * SlRepositoryProviderImpl returns a cached lazy instance from each getter, but the interface
 * itself sets no such rule.
 */
package repository

import repository2.ApiRepository
import repository2.AppRepository
import repository2.BasketRepository
import repository2.CheckoutRepository
import repository2.DeveloperSettingsRepository
import repository2.ExploreRepository
import repository2.LocationRepository
import repository2.PaymentRepository
import repository2.ProductsRepository
import repository2.PurchaseHistoryRepository
import repository2.SessionRepository
import repository2.StoreRepository
import repository2.TransferRepository
import repository2.UserRepository
import repository2.WishlistRepository

/**
 * The dependency holder: one getter per repository, named after the repository it returns.
 */
interface SlRepositories {
    fun wishlistRepository(): WishlistRepository

    fun locationRepository(): LocationRepository

    fun transferRepository(): TransferRepository

    fun developerSettingsRepository(): DeveloperSettingsRepository

    fun basketRepository(): BasketRepository

    fun appRepository(): AppRepository

    fun apiRepository(): ApiRepository

    fun exploreRepository(): ExploreRepository

    fun userRepository(): UserRepository

    /**
     * PurchaseListViewModel reads this repository's cache for shopping bag quantity and price when
     * the flag is on.
     */
    fun checkoutRepository(): CheckoutRepository

    fun paymentRepository(): PaymentRepository

    fun sessionRepository(): SessionRepository

    fun productsRepository(): ProductsRepository

    fun storeRepository(): StoreRepository

    /**
     * Unlike the other getters, this name does not state its type: it returns the
     * PurchaseHistoryRepository.
     */
    fun repository(): PurchaseHistoryRepository
}
