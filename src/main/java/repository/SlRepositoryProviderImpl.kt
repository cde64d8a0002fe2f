/*
 * Builds one DralaViaApiService on first use and shares it with fifteen lazily created
 * repositories, some of which also receive SlApiFlows DataStores or the context. The api reads the
 * user token and store id through lambdas that call userRepository() and storeRepository(), so
 * those repositories and the api refer to each other without a construction cycle. As an
 * ActivityLifecycleCallbacks, it forwards several activity events to fourteen repositories through
 * ScopedComponent.
 */
package repository

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.auth.AuthServiceProvider
import config.Credentials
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
import repository2.PurchaseHistoryRepository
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
     * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
     * service.
     */
    private val api by lazy {
        DralaViaApiService(
            credentials = credentials,
            serviceProvider = AuthServiceProvider(credentials)
        ).apply {
            // These providers run per request rather than at construction; first() suspends until
            // the DataStore-backed flow emits, so each call sees the current token and store.
            userTokenProvider = { userRepository().preferenceUserToken.first() }
            // With no current store, the store id passed on is null.
            storeIdProvider = { storeRepository().currentStore.first()?.id }
            // Read from Session on each call, so a country change applies to the next request.
            currencyProvider = { Session.selectedCountry().currencyCode }
            countryProvider = { Session.selectedCountry().countryCode }
            // Unlike the providers above, these values are fixed for the life of the service; a
            // deviceId of 42, for example, is stored as "42".
            this.storeId = storeId
            this.deviceId = deviceId.toString()
            this.sessionToken = sessionToken
            this.customerId = "1"
            this.basketToken = "0.0.1"
        }
    }

    /**
     * Repositories
     */
    private val exploreRepository by lazy { ExploreRepository(api) }
    /**
     * Each repository is built on its first getter call, or when the lifecycle list is first read,
     * and is reused afterwards.
     */
    private val basketRepository by lazy { BasketRepository(api) }
    private val checkoutRepository by lazy { CheckoutRepository(api) }
    private val transferRepository by lazy { TransferRepository(api) }
    private val productsRepository by lazy { ProductsRepository(api) }
    private val appRepository by lazy { AppRepository(api) }
    private val wishlistRepository by lazy { WishlistRepository(api) }
    private val apiRepository by lazy {
        ApiRepository(
            api = api
        )
    }
    private val sessionRepository by lazy {
        SessionRepository(
            api = api
        )
    }
    /**
     * The only repository that receives the Context.
     */
    private val locationRepository by lazy {
        LocationRepository(
            api = api, context = context
        )
    }
    /**
     * This and storeRepository both read the same store from getUserFlow.
     */
    private val developerSettingsRepository by lazy { DeveloperSettingsRepository(apiFlows.getUserFlow()) }
    /**
     * Gets the UserToken store, which SlApiFlows exposes under getStoreFlow.
     */
    private val userRepository by lazy {
        UserRepository(
            api, apiFlows.getStoreFlow()
        )
    }
    /**
     * Takes the StoreId store from getSettingsFlow and the AppSettings store from getUserFlow.
     */
    private val storeRepository by lazy { StoreRepository(api, apiFlows.getSettingsFlow(), apiFlows.getUserFlow()) }
    private val paymentRepository by lazy {
        PaymentRepository(
            api = api
        )
    }
    private val purchaseHistoryRepository by lazy { PurchaseHistoryRepository(api) }

    /**
     * Every getter returns the cached lazy instance, so repeated calls yield the same object.
     */
    override fun wishlistRepository(): WishlistRepository = wishlistRepository

    override fun locationRepository(): LocationRepository = locationRepository

    override fun transferRepository(): TransferRepository = transferRepository

    override fun developerSettingsRepository(): DeveloperSettingsRepository = developerSettingsRepository

    override fun basketRepository(): BasketRepository = basketRepository

    override fun appRepository(): AppRepository = appRepository

    override fun apiRepository(): ApiRepository = apiRepository

    override fun exploreRepository(): ExploreRepository = exploreRepository

    override fun userRepository(): UserRepository = userRepository

    override fun checkoutRepository(): CheckoutRepository = checkoutRepository

    override fun paymentRepository(): PaymentRepository = paymentRepository

    override fun sessionRepository(): SessionRepository = sessionRepository

    override fun productsRepository(): ProductsRepository = productsRepository

    override fun storeRepository(): StoreRepository = storeRepository

    /**
     * repository() is the PurchaseHistoryRepository getter.
     */
    override fun repository(): PurchaseHistoryRepository = purchaseHistoryRepository

    /**
     * Activity lifecycle methods
     */
    @get:JvmName("lazyLifecycleCallbacks")
    private val lifecycleCallbacks by lazy { listOf(appRepository(), storeRepository(), userRepository(), exploreRepository(), apiRepository(), basketRepository(), transferRepository(), wishlistRepository(), productsRepository(), paymentRepository(), checkoutRepository(), sessionRepository(), locationRepository(), developerSettingsRepository()) }

    /**
     * Reading the list the first time builds all fourteen listed repositories and, through them,
     * the api. Each of them must be a ScopedComponent for the list to match this type.
     * purchaseHistoryRepository is not listed, so it gets no lifecycle calls.
     */
    private fun getLifecycleCallbacks(): List<ScopedComponent> = lifecycleCallbacks

    /**
     * Components are called in list order, from appRepository to developerSettingsRepository, each
     * receiving the saved state; the activity itself is not passed on.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        for (callback in getLifecycleCallbacks()) {
            callback.onCreate(savedInstanceState)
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

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (callback in getLifecycleCallbacks()) {
            callback.onRestore(outState)
        }
    }

    /**
     * Started, stopped and destroyed events reach no repository.
     */
    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
