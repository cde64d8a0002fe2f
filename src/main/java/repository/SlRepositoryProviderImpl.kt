package repository

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.auth.AuthServiceProvider
import app.credentials.Credentials
import app.explore.Session
import app.dralavia.api.DralaViaApiService
import kotlinx.coroutines.flow.first
import repository2.ApiRepository
import repository2.AppRepository
import repository2.BasketRepository
import repository2.CheckoutRepository
import repository2.DeveloperSettingsRepository
import repository2.ExploreRepository
import repository2.LocationRepository
import repository2.PaymentRepository
import repository2.ProductsRepository
import repository2.ScopedComponent
import repository2.SessionRepository
import repository2.StoreRepository
import repository2.TransferRepository
import repository2.UserRepository
import repository2.WishlistRepository

/**
 * Configures and gets the shared repository instances
 */
internal class SlRepositoryProviderImpl(
    credentials: Credentials,
    apiFlows: SlApiFlows,
    deviceId: Int,
    storeId: String,
    context: Context,
    sessionToken: String,
) : SlRepositories, Application.ActivityLifecycleCallbacks {
    /**
     * api is built on first use because its providers point back at repositories that are
     * themselves built from api. The lambdas run only when a request needs them, never inside this
     * apply, so construction does not loop.
     */
    private val api by lazy {
        DralaViaApiService(
            credentials = credentials,
            serviceProvider = AuthServiceProvider(credentials)
        ).apply {
            // Each provider calls first() at request time, so it picks up the token and store
            // current then.
            userTokenProvider = { getPriceRepository().preferenceUserToken.first() }
            // This is null when there is no current store.
            storeIdProvider = { getProductRepository().currentStore.first()?.id }
            currencyProvider = { Session.selectedCountry().currencyCode }
            countryProvider = { Session.selectedCountry().countryCode }
            this.storeId = storeId
            // deviceId is sent as its decimal string, for example 42 becomes "42".
            this.deviceId = deviceId.toString()
            this.sessionToken = sessionToken
            this.customerId = "1"
            this.basketToken = "0.0.1"
        }
    }

    /**
     * Repositories
     */
    private val orderRepository by lazy { ExploreRepository(api) }
    /**
     * Each repository is created once, on first access, and the same instance is shared by every
     * caller.
     */
    private val basketRepository by lazy { BasketRepository(api) }
    private val productRepository by lazy { CheckoutRepository(api) }
    private val cartRepository by lazy { TransferRepository(api) }
    private val promotionChainRepository by lazy { ProductsRepository(api) }
    private val shoppingBagRepository by lazy { AppRepository(api) }
    private val userRepository by lazy { WishlistRepository(api) }
    private val currencyRepository by lazy {
        ApiRepository(
            api = api
        )
    }
    private val locationRepository by lazy {
        SessionRepository(
            api = api
        )
    }
    private val catalogRepository by lazy {
        LocationRepository(
            api = api, context = context
        )
    }
    /**
     * This and storeUserRepository both read the same store from getUserFlow.
     */
    private val storeRepository by lazy { DeveloperSettingsRepository(apiFlows.getUserFlow()) }
    private val priceRepository by lazy {
        UserRepository(
            api, apiFlows.getStoreFlow()
        )
    }
    private val storeUserRepository by lazy { StoreRepository(api, apiFlows.getSettingsFlow(), apiFlows.getUserFlow()) }
    private val discountRepository by lazy {
        PaymentRepository(
            api = api
        )
    }

    override fun getUserRepository(): WishlistRepository = userRepository

    override fun getCatalogRepository(): LocationRepository = catalogRepository

    override fun getCartRepository(): TransferRepository = cartRepository

    override fun getStoreRepository(): DeveloperSettingsRepository = storeRepository

    override fun getBasketRepository(): BasketRepository = basketRepository

    override fun getShoppingBagRepository(): AppRepository = shoppingBagRepository

    override fun getCurrencyRepository(): ApiRepository = currencyRepository

    override fun getOrderRepository(): ExploreRepository = orderRepository

    override fun getPriceRepository(): UserRepository = priceRepository

    override fun getDiscountRepository(): CheckoutRepository = productRepository

    override fun getRegionRepository(): PaymentRepository = discountRepository

    override fun getLocationRepository(): SessionRepository = locationRepository

    override fun getPromotionRepository(): ProductsRepository = promotionChainRepository

    override fun getProductRepository(): StoreRepository = storeUserRepository

    /**
     * Activity lifecycle methods
     */
    private val lifecycleCallbacks by lazy { listOf(getShoppingBagRepository(), getProductRepository(), getPriceRepository(), getOrderRepository(), getCurrencyRepository(), getBasketRepository(), getCartRepository(), getUserRepository(), getPromotionRepository(), getRegionRepository(), getDiscountRepository(), getLocationRepository(), getCatalogRepository(), getStoreRepository()) }

    /**
     * The first call builds the list, which forces api and all fourteen repositories into
     * existence. List order is the order in which every callback below runs.
     */
    private fun getLifecycleCallbacks(): List<ScopedComponent> = lifecycleCallbacks

    /**
     * Every activity's events fan out to all repositories, not only the current screen's.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        for (callback in getLifecycleCallbacks()) {
            callback.onCreate(bundle = savedInstanceState)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        for (callback in getLifecycleCallbacks()) {
            callback.onStart()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        for (callback in getLifecycleCallbacks()) {
            callback.onStop()
        }
    }

    /**
     * Each repository receives the bundle that is about to be saved.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (callback in getLifecycleCallbacks()) {
            callback.onRestore(bundle = outState)
        }
    }

    /**
     * Started, stopped and destroyed events are not forwarded to the repositories.
     */
    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
