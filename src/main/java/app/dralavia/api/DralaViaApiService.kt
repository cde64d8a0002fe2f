package app.dralavia.api

import app.auth.AccessTokenAuthenticator
import app.auth.AccessTokenProvider
import app.auth.AuthServiceProvider
import com.dralavia.slapi.api.SlapiException
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiItem
import config.Credentials
import config.createMoshi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import support.moshi.MoshiConverterFactory
import search.SearchResult
import app.protobuf.ProductTitleFormatter

class DralaViaApiService(
    dralaViaClientConfiguration: Credentials,
    private val apiClient: AuthServiceProvider,
) {
    /**
     * Every lateinit value here must be set before the first request, because the lazy client
     * reads them once when it is built. A missing one throws UninitializedPropertyAccessException,
     * and later changes are not seen.
     */
    lateinit var appId: String
    lateinit var appCode: String
    lateinit var appVersion: String
    lateinit var sdkCode: String
    lateinit var sdkVersion: String

    private val credentials = dralaViaClientConfiguration
    var userTokenProvider: suspend () -> String? = UserTokenProviderCoroutine()
    var storeIdProvider: suspend () -> String = StoreCodeProviderCoroutine()
    var currencyProvider: suspend () -> String = CurrencyProviderCoroutine()
    var countryProvider: suspend () -> String? = CountryProviderCoroutine()

    private val okHttpClient by lazy {
        val logging = ProductTitleFormatter.createLoggingInterceptor("SLApi")
        val accessTokenProvider = AccessTokenAuthenticator(
            AccessTokenProvider(credentials, AccessTokenApiPropertyRef(apiClient))
        )

        // Logging is added last, so it sees the headers the two interceptors before it added.
        // OkHttp calls the authenticator on a 401 response.
        return@lazy OkHttpClient.Builder().addInterceptor(
            DeviceInfoInterceptor(appId, appCode, appVersion, sdkCode, sdkVersion)
        )
            .addInterceptor(accessTokenProvider)
            .authenticator(accessTokenProvider)
            .addInterceptor(logging)
            .build()
    }

    private val retrofit: Retrofit by lazy {
        val newRetrofit = Retrofit.Builder().baseUrl(credentials.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(createMoshi()))
            .build()
        newRetrofit
    }

    private val appVersionService: AppVersionService by lazy { retrofit.create(AppVersionService::class.java) }
    private val barcodeScanService: BarcodeScanService by lazy { retrofit.create(BarcodeScanService::class.java) }
    private val userApi: UserApi by lazy { retrofit.create(UserApi::class.java) }
    private val basketService: BasketService by lazy { retrofit.create(BasketService::class.java) }
    private val accountApi: TransferDataApi by lazy { retrofit.create(TransferDataApi::class.java) }
    private val storeService: StoreService by lazy { retrofit.create(StoreService::class.java)}
    private val itemService: ItemService by lazy { retrofit.create(ItemService::class.java)}
    private val exploreService: ExploreService by lazy { retrofit.create(ExploreService::class.java)}
    private val wishlistApi: WishlistApi by lazy { retrofit.create(WishlistApi::class.java)}
    private val paymentService: PaymentService by lazy { retrofit.create(PaymentService::class.java)}
    private val checkoutService: CheckoutService by lazy { retrofit.create(CheckoutService::class.java)}
    private val purchaseHistoryService: PurchaseHistoryService by lazy { retrofit.create(PurchaseHistoryService::class.java)}

    private var basketMutex = Mutex()

    suspend fun getDiscoverItemsBySearch(
        search: String,
        numberOfRecordsPerPage: String,
        skipNumberOfRecords: String,
        filterPredicate: (SlapiItem) -> Boolean,
    ): SearchResult {
        // A null user token or country fails here with IllegalArgumentException before any request
        // is sent.
        val params = mapOf(
            "UserToken" to requireNotNull(userTokenProvider()),
            "StoreId" to resolveStoreId(),
            "Country" to requireNotNull(countryProvider()),
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to skipNumberOfRecords,
            "NumberOfRecordsPerPage" to numberOfRecordsPerPage,
            "Filter" to "search.ismatchscoring('${search.replace("'", "''")}','Title, Description, ArticleNo, VariantNo, ColorName')",
            "Sort" to "search.score() desc,Season desc,id desc",
            "IncludeCount" to "true",
        )

        val response = getProductsApi().getDiscoverItems(buildAuthParams(), params)
        val baseResponse = response.result()
        return baseResponse
            .result
            .let {
                // A response without a result throws SlapiException carrying the HTTP status code.
                if (it == null) {
                    throw SlapiException(response.code(), baseResponse)
                }
                return@let it
            }.let {
                val items = it.value
                    .asSequence()
                    .map { DocumentPropertyRefM(it) }
                    .filter(filterPredicate)
                    .pickBestItems()
                return@let SearchResult(
                    items = items,
                    totalCount = it.totalCount ?: items.count(),
                )
            }
    }

    // A missing basket (404) is created first and then loaded again.
    @Suppress("SameParameterValue")
    suspend fun getOrCreateBasket(
        storeId: String,
        basketId: String,
        migrateGuestBasket: Boolean
    ): SlapiBasket = basketMutex.withLock {
        // The lock stops two concurrent callers from both seeing 404 and each creating a basket.
        // If the load after creating fails, that exception reaches the caller.
        return try {
            getBasketWithCredentials(storeId, null)
        } catch (exception: SlapiException) {
            if (exception.statusCode != 404) {
                throw exception
            }

            createBasket(storeId, basketId, migrateGuestBasket)
            getBasketWithCredentials(storeId, null)
        }
    }
}
