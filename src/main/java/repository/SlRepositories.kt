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
import repository2.SessionRepository
import repository2.StoreRepository
import repository2.TransferRepository
import repository2.UserRepository
import repository2.WishlistRepository

/**
 * Getter names and return types differ, for example getDiscountRepository yields a
 * CheckoutRepository. Pick a repository by its return type, because callers such as
 * PurchaseListViewModel rely on this exact mapping.
 */
interface SlRepositories {
    fun getUserRepository(): WishlistRepository

    fun getCatalogRepository(): LocationRepository

    fun getCartRepository(): TransferRepository

    fun getStoreRepository(): DeveloperSettingsRepository

    fun getBasketRepository(): BasketRepository

    fun getShoppingBagRepository(): AppRepository

    fun getCurrencyRepository(): ApiRepository

    fun getOrderRepository(): ExploreRepository

    fun getPriceRepository(): UserRepository

    fun getDiscountRepository(): CheckoutRepository

    fun getRegionRepository(): PaymentRepository

    fun getLocationRepository(): SessionRepository

    fun getPromotionRepository(): ProductsRepository

    fun getProductRepository(): StoreRepository
}
