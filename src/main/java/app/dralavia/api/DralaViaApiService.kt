/*
 * Wraps the backend's REST endpoints in suspend functions. Each call gathers the fixed credentials
 * and reads the user token, store, country or currency from the provider lambdas. It then builds a
 * query map or request body, passes it to one of the Retrofit service interfaces, and turns the
 * enveloped response into a value or an exception. The HTTP stack is built lazily on first use:
 * one OkHttp client with device headers, an access-token interceptor and logging, shared by one
 * Retrofit instance from which each service proxy is created on demand. Item searches go through
 * pickBestItems, which keeps one item per article, and the get-or-create basket sequence runs
 * under a mutex.
 */
package app.dralavia.api

import app.auth.AccessTokenAuthenticator
import app.auth.AccessTokenProvider
import app.auth.AuthServiceProvider
import app.json.MoshiProvider
import app.util2.unwrap
import com.dralavia.slapi.api.SlapiException
import com.dralavia.slapi.model.SlapiAddWishlistItem
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiCategory
import com.dralavia.slapi.model.SlapiClaimBasketRequest
import com.dralavia.slapi.model.SlapiCreateAnonymousUser
import com.dralavia.slapi.model.SlapiCreateBasket
import com.dralavia.slapi.model.SlapiCreateBasketItem
import com.dralavia.slapi.model.SlapiDeleteBasketItem
import com.dralavia.slapi.model.SlapiDeliveryOptionsAddress
import com.dralavia.slapi.model.SlapiDeliveryOptionsRequest
import com.dralavia.slapi.model.SlapiDeliveryOptionsResponse
import com.dralavia.slapi.model.SlapiExplore
import com.dralavia.slapi.model.SlapiExploreSectionItemPaging
import com.dralavia.slapi.model.SlapiGetPaymentMethods
import com.dralavia.slapi.model.SlapiGetPaymentMethodsRequest
import com.dralavia.slapi.model.SlapiInitiatePayment
import com.dralavia.slapi.model.SlapiItem
import com.dralavia.slapi.model.SlapiPaymentItem
import com.dralavia.slapi.model.SlapiPaymentMethods
import com.dralavia.slapi.model.SlapiPaymentPreviewRequest
import com.dralavia.slapi.model.SlapiPaymentPreviewResponse
import com.dralavia.slapi.model.SlapiPurchaseHistory
import com.dralavia.slapi.model.SlapiPurchaseHistoryReceipt
import com.dralavia.slapi.model.SlapiPutShoppingBags
import com.dralavia.slapi.model.SlapiRemoveWishlistItem
import com.dralavia.slapi.model.SlapiRequestUserVerification
import com.dralavia.slapi.model.SlapiSearchSuggestionsRequest
import com.dralavia.slapi.model.SlapiSearchSuggestionsResponse
import com.dralavia.slapi.model.SlapiStore
import com.dralavia.slapi.model.SlapiSubmitAdditionalPaymentDetails
import com.dralavia.slapi.model.SlapiToggleBasketItem
import com.dralavia.slapi.model.SlapiTransferBasketToStoreRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserResponse
import com.dralavia.slapi.model.SlapiUpdateUser
import com.dralavia.slapi.model.SlapiUpdateUserRsp
import com.dralavia.slapi.model.SlapiUserRsp
import com.dralavia.slapi.model.SlapiWishlist
import config.Credentials
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import support.moshi.MoshiConverterFactory
import search.SearchResult
import app.protobuf.ProductTitleFormatter

/**
 * The app's one client of the backend. The caller builds it with the credentials and the provider
 * of the sign-in token service, then sets the value providers and session fields below.
 */
class DralaViaApiService(
    private val credentials: Credentials,
    private val serviceProvider: AuthServiceProvider,
) {
    /**
     * Sent in the App, App-Version and SDK headers of every request. The lazy client reads them once
     * when it is built, on the first request, so later changes are not seen.
     */
    var appId: String = "com.hm.weekday"
    var appCode: String = "10017"
    var appVersion: String = "10017"
    var sdkCode: String = "10017"
    var sdkVersion: String = "10017"

    /**
     * Each request reads the user token, store, currency and country through these providers, so
     * replacing one affects later calls. Until set, each throws "... unset".
     */
    var userTokenProvider: suspend () -> String? = { app.dralavia.api.userTokenProvider() }
    var storeIdProvider: suspend () -> String? = { storeCodeProvider() }
    var currencyProvider: suspend () -> String? = { app.dralavia.api.currencyProvider() }
    var countryProvider: suspend () -> String? = { app.dralavia.api.countryProvider() }

    var storeId: String? = null
    var deviceId: String? = null
    var sessionToken: String? = null
    var customerId: String? = null
    var basketToken: String? = null

    /**
     * Interceptors run in the order added, so the device headers go on first, then the token
     * interceptor works on that request, and logging sees the request with both. The same
     * AccessTokenAuthenticator instance is also the authenticator, which OkHttp calls when a
     * response asks for authentication (401) so it can retry with a new token.
     */
    private val okHttpClient by lazy {
        val logging = ProductTitleFormatter.createLoggingInterceptor("SLApi")
        // The token provider gets a bound function reference rather than a value, so it reads
        // through serviceProvider each time it calls get.
        val accessTokenProvider = AccessTokenAuthenticator(
            AccessTokenProvider(credentials, AccessTokenApiPropertyRef(serviceProvider)::get)
        )

        return@lazy OkHttpClient.Builder().addInterceptor(
            DeviceInfoInterceptor(appId, appCode, appVersion, sdkCode, sdkVersion)
        )
            .addInterceptor(accessTokenProvider)
            .authenticator(accessTokenProvider)
            .addInterceptor(logging)
            .build()
    }

    /**
     * Retrofit resolves each service's relative paths against credentials.baseUrl and rejects a
     * base URL that does not end in a slash; because of lazy, that error appears on the first
     * request, not at construction. Moshi converts request bodies and the SlapiBaseResponse
     * envelopes.
     */
    private val retrofit: Retrofit by lazy {
        val newRetrofit = Retrofit.Builder().baseUrl(credentials.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(MoshiProvider.get()))
            .build()
        newRetrofit
    }

    /**
     * Each proxy is created on first access and reused afterwards. Touching any of them forces the
     * Retrofit and OkHttp lazies, so the header fields above are captured at whichever call comes
     * first.
     */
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

    /**
     * Only the four-argument getOrCreateBasket takes this lock; the other basket calls run without
     * it.
     */
    private var basketMutex = Mutex()

    /**
     * A failed response is converted to an exception, and a successful one with no result payload
     * still fails, carrying the HTTP code and body; so each call here either returns a value or
     * throws.
     */
    private fun <T> Response<SlapiBaseResponse<T>>.result(): T & Any {
        val body = unwrap()
        // T & Any is the non-null form of T, so the elvis turns a nullable payload into a definite
        // value. For example, a 200 whose envelope has a null result becomes SlapiException(200,
        // body).
        return body.result ?: throw SlapiException(code(), body)
    }

    /**
     * Calls that take a clientConfigMap get these three values as one map, with keys spelled
     * exactly as shown. Calls that pass credentials.code on its own put clientId and brand inside
     * the request body instead.
     */
    private fun buildAuthParams(): Map<String, String> = mapOf(
        "code" to credentials.code,
        "ClientId" to credentials.clientId,
        "Brand" to credentials.brand
    )

    /**
     * Unlike the bare requireNotNull(userTokenProvider()) used in the item queries, this gives a
     * specific message; both forms throw IllegalArgumentException, so callers can handle them
     * alike.
     */
    suspend fun getUserToken(): String {

        return userTokenProvider()
            ?: throw IllegalArgumentException("UserToken must be set before calling API")
    }

    /**
     * Each call invokes the provider again, so a replaced storeIdProvider takes effect on the next
     * request.
     */
    suspend fun getStoreId(): String {
        return storeIdProvider() ?: throw IllegalArgumentException("Store Code must be defined before calling API")

    }

    /**
     * requireNotNull throws IllegalArgumentException with the lazy message when the provider
     * returns null.
     */
    suspend fun getCountryCode(): String = requireNotNull(countryProvider()) {
        "Country Code must be defined before calling API"
    }

    /**
     * Read only by basket creation, which needs a currency when none is passed in.
     */
    suspend fun getCurrency(): String = requireNotNull(currencyProvider()) {
        "Currency must be defined before calling API"
    }

    /* ================= PRODUCTS API ================= */

    suspend fun getDiscoverItemsBySearch(
        search: String,
        numberOfRecordsPerPage: String,
        skipNumberOfRecords: String,
        filterPredicate: (SlapiItem) -> Boolean,
    ): SearchResult {
        // Missing token or country here throws IllegalArgumentException with Kotlin's default
        // "Required value was null." message. Single quotes in the search text are doubled so the
        // text stays inside the literal: searching O'Neil sends search.ismatchscoring('O''Neil',
        // ...). The paging strings are passed through unchanged.
        val params = mapOf(
            "UserToken" to requireNotNull(userTokenProvider()),
            "StoreId" to getStoreId(),
            "Country" to requireNotNull(countryProvider()),
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to skipNumberOfRecords,
            "NumberOfRecordsPerPage" to numberOfRecordsPerPage,
            "Filter" to "search.ismatchscoring('${search.replace("'", "''")}','Title, Description, ArticleNo, VariantNo, ColorName')",
            "Sort" to "search.score() desc,Season desc,id desc",
            "IncludeCount" to "true",
        )

        // Grouping by article can leave fewer items than the page size. totalCount takes the
        // server's count when present (IncludeCount is "true") and otherwise falls back to the
        // number of items kept after grouping.
        return itemService.getDiscoverItems(buildAuthParams(), params)
            .result()
            .let {
                // The caller's predicate runs before grouping, so a rejected variant can never be
                // chosen as an article's best item.
                val items = it.value
                    .asSequence()
                    .map { it.document }
                    .filter(filterPredicate)
                    .pickBestItems()
                return@let SearchResult(
                    items = items,
                    totalCount = it.totalCount ?: items.count(),
                )
            }
    }

    suspend fun getDiscoverItemsByCategory(
        category: String,
        numberOfRecordsPerPage: String,
        skipNumberOfRecords: String,
        filterProducts: (SlapiItem) -> Boolean,
    ): SearchResult {
        // The query parameters are built before the API and headers are requested
        val params = mapOf(
            Pair("UserToken", requireNotNull(userTokenProvider())),
            Pair("StoreId", getStoreId()),
            Pair("Country", requireNotNull(countryProvider())),
            Pair("UseCompositionFormatter", "YES"),
            Pair("Filter", "Categories/any(category: category/Code eq '$category')"),
            Pair("Sort", "Season desc, id desc"),
            Pair("SkipNumberOfRecords", skipNumberOfRecords),
            Pair("NumberOfRecordsPerPage", numberOfRecordsPerPage),
            Pair("IncludeCount", "true"),
        )
        // Season is a string, so the descending sort is lexicographic, with null seasons last.
        // Because groups keep first-appearance order, this sort decides the order of articles in
        // the result; the per-group choice is still made by pickBestItems' numeric season test.
        return itemService.getDiscoverItemList(
            clientConfigMap = buildAuthParams(),
            queryMap = params,
        ).result().let { results ->
            results.value
                .asSequence()
                .map { it.document }
                .sortedByDescending { it.season }
                .filter(filterProducts)
                .pickBestItems()
                .let { items ->
                    SearchResult(
                        items = items,
                        totalCount = results.totalCount ?: items.size,
                    )
                }
        }
    }

    suspend fun getDiscoverCategories(): SlapiCategory {
        // Categories depend only on the country; no user token or store is sent.
        return itemService.getCategories(
            clientConfigMap = buildAuthParams(),
            countryCode = getCountryCode(),
        ).result()
    }

    /**
     * Get search suggestions for a query
     *
     * @param query The search query
     * @return SearchSuggestionsResponse containing the suggestions
     */
    suspend fun getSearchSuggestions(query: String): SlapiSearchSuggestionsResponse {
        // Here credentials.code goes as its own argument, while client, brand, country and the raw
        // query go in the request body; no user token or store is sent.
        return itemService.suggestItems(
            credentials.code,
            SlapiSearchSuggestionsRequest(
                credentials.clientId,
                credentials.brand,
                getCountryCode(),
                query
            )
        ).result()
    }

    suspend fun fetchDailyDealItemVariants(): List<Variant.Numbered> {
        // Asks for a fixed first page of at most 50 records and wraps each result element in
        // Variant.Numbered. No article grouping or filtering is applied, unlike the search calls.
        return itemService.getSimpleQueryItems(
            simpleQuery = "GetDailyDeals",
            clientConfigMap = buildAuthParams(),
            itemEndPointParams = mapOf(
                "UserToken" to requireNotNull(userTokenProvider()),
                "StoreId" to getStoreId(),
                "Country" to requireNotNull(countryProvider()),
                "UseCompositionFormatter" to "YES",
                "NumberOfRecordsPerPage" to "50",
                "SkipNumberOfRecords" to "0"
            )
        ).result().map { Variant.Numbered(it) }
    }

    suspend fun fetchItemsByVariant(
        numberedVariants: List<String>,
        filterBy: (SlapiItem) -> Boolean
    ): List<SlapiItem> {
        // Returning early skips the network call and the provider lookups, so an empty list works
        // even before a token is set.
        if (numberedVariants.isEmpty()) return emptyList()
        // These values go to the service as its query map. The page size is ten records per
        // variant: three variants ask for 30. joinToString separates with ", ", so the filter
        // becomes search.in(VariantNo, 'A, B, C').
        val headers = mapOf(
            "UserToken" to requireNotNull(userTokenProvider()),
            "StoreId" to getStoreId(),
            "Country" to requireNotNull(countryProvider()),
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to (numberedVariants.size * 10).toString(),
            "Filter" to "search.in(VariantNo, '${numberedVariants.joinToString()}')"
        )
        return itemService.getItemDocuments(
            clientConfigMap = buildAuthParams(),
            queryMap = headers
        ).result().value
            .asSequence().map { it.document }.filter(filterBy)
            .pickBestItems()
    }

    // Keeps one item per article: discounted items are preferred, then the highest season.
    private fun Sequence<SlapiItem>.pickBestItems(): List<SlapiItem> {
        // mutableMapOf is a LinkedHashMap, so groups, and therefore the returned items, follow the
        // order in which each article first appears.
        val variantGroups = mutableMapOf<String, MutableList<SlapiItem>>()
        // Items with a null or blank articleNo never enter a group and are dropped. The filter
        // also guarantees that the !! below cannot throw.
        this.filter { !it.articleNo.isNullOrBlank() }.forEach { product ->
            val variantNo = product.articleNo!!
            variantGroups.getOrPut(variantNo) { mutableListOf() }.add(product)
        }
        return variantGroups.mapValues { (_, products) ->
            val productsWithDiscount = products.filter { it.discountPercentage != null }
            val candidateProducts = productsWithDiscount.takeIf { it.isNotEmpty() } ?: products
            // best starts null, so the first candidate is always taken. A missing or non-numeric
            // season counts as -1, and strict > keeps the earlier item on ties. Example:
            // discounted items with seasons "201" and "203" plus an undiscounted "204" give the
            // "203" item.
            var best: SlapiItem? = null
            var bestSeason = -1
            candidateProducts.forEach { product ->
                val season = product.season?.toIntOrNull() ?: -1
                if (best == null || season > bestSeason) {
                    best = product
                    bestSeason = season
                }
            }
            // The result is the first candidate whose season string equals the winner's. When the
            // winner's season is null, the first candidate in the group is returned.
            val bestSeasonCode = best?.season
            candidateProducts.firstOrNull { product -> product.season == bestSeasonCode || bestSeasonCode == null }
        }.values.filterNotNull()
    }

    suspend fun fetchArticleSizes(articleNo: String?, season: String?): List<String> {
        // A null article number or a null or empty season returns an empty list without calling the service.
        if (articleNo == null || season.isNullOrEmpty()) return emptyList()
        // Single quotes are doubled so the values stay inside the filter literals.
        val filter = "search.in(ArticleNo, '${articleNo.replace("'", "''")}') and search.in(Season, '${season.replace("'", "''")}')"
        // Asks for at most 60 documents and only the VariantNo and SizeName columns, enough for
        // the size list. These getters throw with their specific messages when a value is missing.
        val params = mapOf(
            "UserToken" to getUserToken(),
            "Country" to getCountryCode(),
            "StoreId" to getStoreId(),
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to "60",
            "Filter" to filter,
            "SelectColumns" to "VariantNo, SizeName"
        )
        val documents = itemService.getItemSizes(buildAuthParams(), params).result()
        // Upper-casing happens after sorting, so sizes that differ only in case collapse into one,
        // and distinct keeps the first of each in sorted order. Sizes without a name are left out.
        return documents.value
            .asSequence()
            .map { it.document }
            .sortedWith(ItemSizeComparator())
            .mapNotNull { ItemSizeUpperCaseSelector(it) }
            .distinct()
            .toList()
    }

    suspend fun scan(barcode: String, barcodeType: String? = null, productCode: String? = null): SlapiItem? {
        // Uses unwrap and reads result directly instead of result(), so a successful response
        // without an item returns null rather than throwing. The barcode type and product code are
        // sent as tag type and tag information, and both default to null.
        val response = barcodeScanService.scanBarcode(
            clientConfigMap = buildAuthParams(),
            userToken = getUserToken(),
            storeId = getStoreId(),
            countryCode = getCountryCode(),
            scannedBarCode = barcode,
            tagType = barcodeType,
            tagInformation = productCode,
        ).unwrap()

        return response.result
    }

    /* ================= EXPLORE API ================= */

    suspend fun dynamicExplore(): SlapiExplore {
        // The explore view is keyed by user token, store and country, and the response object is
        // returned as received.
        val exploreResponse = exploreService.getExploreView(
            buildAuthParams(),
            getUserToken(),
            getStoreId(),
            getCountryCode()
        ).result()

        // The mapped sequence is lazy and never consumed.
        exploreResponse.sections.asSequence().map { ExploreSectionFieldSelector(it) }.filterNotNull()
        return exploreResponse
    }

    suspend fun dynamicExploreSectionPaging(exploreViewId: String, sectionId: String, offset: String, limit: String): SlapiExploreSectionItemPaging {
        // Offset and limit pass through as strings, and the view and section ids select which
        // section page is fetched.
        return exploreService.getExploreSection(
            exploreViewId,
            sectionId,
            buildAuthParams(),
            getUserToken(),
            getCountryCode(),
            getStoreId(),
            offset,
            limit
        ).result()
    }

    /* ================= BASKET API ================= */

    // A missing basket (404) is created first and then loaded again.
    @Suppress("SameParameterValue")
    suspend fun getOrCreateBasket(
        storeId: String,
        currencyCode: String,
        isTransferable: Boolean
    ): SlapiBasket = basketMutex.withLock {
        // The whole get, create, get sequence holds basketMutex, so a second caller waits and then
        // finds the basket the first one made instead of creating another. Any status other than
        // 404, and any exception that is not a SlapiException, leaves the method unchanged.
        return try {
            getBasketWithCredentials(storeId, null)
        } catch (exception: SlapiException) {
            if (exception.statusCode != 404) {
                throw exception
            }

            // The string returned by createBasket is not used; the follow-up fetch again loads by
            // store with a null basketId. If that fetch fails, even with another 404, the
            // exception propagates.
            createBasket(storeId, currencyCode, isTransferable)
            getBasketWithCredentials(storeId, null)
        }
    }

    /**
     * Store and currency are resolved here before delegating; isTransferable is passed on to the
     * basket created when the store has none.
     */
    suspend fun getOrCreateBasket(isTransferable: Boolean = false): SlapiBasket {
        // Store and currency are read before the lock is taken, so their providers run outside the
        // mutex.
        val storeCode = getStoreId()
        val currencyCode = getCurrency()
        return getOrCreateBasket(storeCode, currencyCode, isTransferable)
    }

    suspend fun getBasket(
        basketId: String?
    ): SlapiBasket {
        // The store comes from the provider at call time. A null basketId falls through to the
        // user's basket in that store.
        return getBasketWithCredentials(getStoreId(), basketId)
    }

    /**
     * Without a basketId, the user's basket in that store is loaded.
     */
    suspend fun getBasketWithCredentials(
        storeId: String,
        basketId: String?
    ): SlapiBasket {
        // Every basket read goes through here, including both fetches inside getOrCreateBasket.
        return basketService.getBasket(
            clientConfigMap = buildAuthParams(),
            userToken = getUserToken(),
            storeId = storeId,
            basketId = basketId
        ).result()
    }

    suspend fun createBasket(storeId: String?, currencyCode: String?, transferrable: Boolean): String {
        // A null storeId or currencyCode falls back to its provider, and that fallback throws if
        // the provider also yields null. The result string of the envelope is returned as is.
        return basketService.createBasket(
            credentials.code,
            SlapiCreateBasket(
                ClientId = credentials.clientId,
                Brand = credentials.brand,
                UserToken = getUserToken(),
                StoreId = storeId ?: getStoreId(),
                Currency = currencyCode ?: getCurrency(),
                IsTransferable = transferrable
            )
        ).result()
    }

    suspend fun deleteBasket(basketId: String): String {
        // This call sends built auth params plus the token; the item calls instead send the API
        // key with client, brand and token inside the request body.
        return basketService.deleteBasket(buildAuthParams(), getUserToken(), basketId).result()
    }

    suspend fun transferBasketToStore(basketId: String, storeId: String): SlapiBasket {
        // The basket and target store come from the caller, while the user token is resolved at
        // call time.
        return basketService.transferBasketToStore(
            credentials.code,
            SlapiTransferBasketToStoreRequest(
                brand = credentials.brand,
                clientId = credentials.clientId,
                userToken = getUserToken(),
                basketId = basketId,
                storeId = storeId
            )
        ).result()
    }

    suspend fun claimBasket(qrContent: String): SlapiBasket {
        // The scanned QR content is forwarded unchanged, together with the current user token.
        return basketService.claimBasket(
            code = credentials.code,
            body = SlapiClaimBasketRequest(
                credentials.clientId,
                credentials.brand,
                getUserToken(),
                qrContent,
            ),
        ).result()
    }

    /**
     * The bag count is sent as given, with no range check here.
     */
    suspend fun putShoppingBags(basketId: String, bagCount: Int): SlapiBasket =
        basketService.updateBasketBags(
            code = credentials.code,
            body = SlapiPutShoppingBags(
                ClientId = credentials.clientId,
                Brand = credentials.brand,
                UserToken = getUserToken(),
                BasketId = basketId,
                ShoppingBagQuantity = bagCount,
            ),
        ).result()

    suspend fun createBasketItem(
        storeId: String,
        variantNo: String,
        season: String,
        gtin: String?,
        tagType: String?,
        tagInformation: String?
    ): SlapiBasket {
        // The caller supplies the store, while the country comes from the provider.
        // UseCompositionFormatter is "YES", matching the item queries, and the nullable gtin and
        // tag fields pass through.
        return basketService.addBasketItem(
            credentials.code,
            SlapiCreateBasketItem(
                ClientId = credentials.clientId,
                Brand = credentials.brand,
                UserToken = getUserToken(),
                StoreId = storeId,
                VariantNo = variantNo,
                Season = season,
                Country = getCountryCode(),
                Gtin = gtin,
                TagType = tagType,
                TagInformation = tagInformation,
                UseCompositionFormatter = "YES"
            )
        ).result()
    }

    suspend fun toggleBasketItem(storeId: String, itemId: Int, isPaused: Boolean): SlapiBasket {
        // itemId is sent in the itemRowPosition field, next to the pause flag, so it refers to the
        // item's row position in the basket.
        return basketService.toggleBasketItem(
            code = credentials.code,
            body = SlapiToggleBasketItem(
                ClientId = credentials.clientId,
                Brand = credentials.brand,
                UserToken = getUserToken(),
                StoreId = storeId,
                itemRowPosition = itemId,
                isPaused = isPaused,
                Country = getCountryCode(),
            ),
        ).result()
    }

    suspend fun deleteBasketItem(storeId: String, itemId: Int) : SlapiBasket {
        // The arguments are positional: client, brand, token, store, row position, country. The
        // order must match SlapiDeleteBasketItem's constructor.
        return basketService.deleteBasketItem(credentials.code, SlapiDeleteBasketItem(
            credentials.clientId, credentials.brand, getUserToken(), storeId, itemId, getCountryCode())).result()
    }

    // ---------- Transfer data to user ----------

    suspend fun transferDataToUser(toAccountToken: String, tempBasketToken: String?): SlapiTransferDataToUserResponse {
        // The current user token is the sender and toAccountToken the destination. A null
        // tempBasketToken is passed through as a null basketId.
        return accountApi.transferData(
            credentials.code,
            SlapiTransferDataToUserRequest(
                clientId = credentials.clientId,
                brand = credentials.brand,
                storeId = getStoreId(),
                countryCode = getCountryCode(),
                senderUserToken = getUserToken(),
                destinationUserToken = toAccountToken,
                basketId = tempBasketToken
            )
        ).result()
    }

    /* ================= USER API ================= */

    /**
     * Get user information
     */
    suspend fun getUser(userId: String): SlapiUserRsp {
        // The user is looked up by the given id alone; no user token is sent.
        return userApi.getUser(
            credentials.code, credentials.clientId, credentials.brand, userId
        ).result()
    }

    suspend fun createAnonymousUser(): String? {
        // No user token is read, so this can run before one exists. Reading result without
        // result() makes a missing payload return null instead of throwing.
        val response = userApi.createAnonymousUser(
            code = credentials.code,
            body = SlapiCreateAnonymousUser(
                credentials.clientId,
                credentials.brand,
            ),
        ).unwrap()

        return response.result
    }

    suspend fun requestUserData(): Boolean {
        // The Boolean payload of the envelope is returned; a missing payload throws through
        // result().
        return userApi.sendPersonalDataEmail(
            code = credentials.code,
            clientId = credentials.clientId,
            brand = credentials.brand,
            userToken = getUserToken(),
        ).result()
    }

    suspend fun requestUserVerification(
        email: String,
        name: String?,
        termsAccepted: Boolean?,
        isStudent: Boolean,
    ) {
        // Only unwrap is applied, not result(), so an empty payload does not throw here, and the
        // body is discarded.
        userApi.requestVerification(
            configCode = credentials.code,
            requestUserVerification = SlapiRequestUserVerification(
                brand = credentials.brand,
                clientId = credentials.clientId,
                userToken = getUserToken(),
                email = email,
                name = name,
                termsAccepted = termsAccepted,
                isStudent = isStudent,
            ),
        ).unwrap()
    }

    suspend fun verifyUser(code: String): SlapiUserRsp? {
        // Only credentials.code, the code and the brand are sent, with no client id or token. A
        // null result is returned as null.
        val r = userApi.verifyUserCode(credentials.code, code, credentials.brand)
        return r.unwrap().result
    }

    suspend fun updateUser(id: String, email: String?, name: String?, isStudent: Boolean?, termsAccepted: Boolean?) : SlapiUpdateUserRsp {
        // Nullable fields are passed through unchanged, and id selects the user.
        return userApi.updateUser(credentials.code, SlapiUpdateUser(
            ClientId = credentials.clientId,
            Brand = credentials.brand,
            userToken = getUserToken(),
            id = id,
            Email = email,
            Name = name,
            IsStudent = isStudent,
            termsAccepted = termsAccepted
        )).result()
    }

    suspend fun deleteUser(id: String) : String {
        val r = userApi.deleteUser(buildAuthParams(), id)
        val rsp = r.unwrap()
        // The result only counts when the response status is "OK".
        return rsp.result.takeIf { _ -> rsp.status.equals("OK", true) } ?: throw SlapiException(r.code(), rsp)
    }

    /**
     * The current user token is sent; the string payload is returned, and a missing one throws.
     */
    suspend fun logoutUser(): String =
        userApi.logout(
            code = credentials.code,
            clientId = credentials.clientId,
            brand = credentials.brand,
            userToken = getUserToken(),
        ).result()

    // ── Sign-in ─────────────────────────────

    suspend fun requestSignInLink(email: String) {
        // The email is sent with the client fields and no user token; only unwrap runs, so the
        // body is ignored.
        userApi.verifiedLogin(
            code = credentials.code,
            clientId = credentials.clientId,
            brand = credentials.brand,
            email = email,
        ).unwrap()
    }

    /**
     * Needs no user token, so it can run before sign-in; a missing payload throws.
     */
    suspend fun requestStudentStatus(email: String): String =
        userApi.getStudentStatus(
            code = credentials.code,
            clientId = credentials.clientId,
            brand = credentials.brand,
            email = email,
        ).result()

    /**
     * The OS type is always sent as "android", so the server answers for this platform only,
     * for the app registered under bundleId.
     */
    suspend fun minAppVersion(bundleId: String): Int {
        val response = appVersionService.getMinAppVersion(
            clientConfigMap = buildAuthParams(),
            bundleId = bundleId,
            platform = "android",
        ).result()
        // Only the minimum version number is taken from the response.
        return response.minimumAppVersion
    }

    /* ================= STORE API ================= */

    suspend fun getStoresForCountries(countryCodes: List<String>): List<SlapiStore> {
        // Codes are joined with "," and no spaces, so ["SE", "NO"] sends "SE,NO", and an empty
        // list sends "". The last two arguments are passed as null.
        return storeService.getStores(
            buildAuthParams(),  countryCodes.joinToString(","), null,null
        ).result()
    }

    /* ================= WISHLIST API ================= */

    suspend fun getWishlist(): SlapiWishlist =
        wishlistApi.getWishlist(
            code = credentials.code,
            clientId = credentials.clientId,
            brand = credentials.brand,
            userToken = getUserToken(),
            storeId = getStoreId(),
            countryCode = getCountryCode(),
        ).result()

    suspend fun createWishlistItem(articleNo: String, season: String) : SlapiWishlist {
        // The arguments are positional and follow SlapiAddWishlistItem's constructor: client,
        // brand, token, article, season, country, store.
        return wishlistApi.addWishlistItem(credentials.code, SlapiAddWishlistItem(
            credentials.clientId, credentials.brand, getUserToken(), articleNo, season, getCountryCode(), getStoreId())).result()
    }

    suspend fun deleteWishlistItem(wishListItemId: String): SlapiWishlist {
        // The item is removed by its wishlist id, with token, country and store resolved at call
        // time.
        return wishlistApi.removeWishlistItem(
            credentials.code,
            SlapiRemoveWishlistItem(
                credentials.clientId,
                credentials.brand,
                getUserToken(),
                wishListItemId,
                getCountryCode(),
                getStoreId()
            )
        ).result()
    }

    /* ================= CHECKOUT API ================= */

    @Suppress("LongParameterList")
    suspend fun getDeliveryOptions(
        basketId: String,
        deliverySessionId: String,
        receiverEmail: String,
        receiverPhone: String,
        receiverName: String,
        receiverAddress1: String,
        receiverPostCode: String,
        receiverCity: String,
        receiverCountryCode: String,
    ): SlapiDeliveryOptionsResponse {
        // The receiver's name and postal fields go into the nested address, while email and phone
        // sit at the top level of the request.
        return checkoutService.getDeliveryOptions(
            clientConfigMap = buildAuthParams(),
            body = SlapiDeliveryOptionsRequest(
                clientId = credentials.clientId,
                brand = credentials.brand,
                userToken = getUserToken(),
                storeId = getStoreId(),
                basketId = basketId,
                deliverySessionId = deliverySessionId,
                email = receiverEmail,
                phone = receiverPhone,
                address = SlapiDeliveryOptionsAddress(
                    name = receiverName,
                    addressLine1 = receiverAddress1,
                    postalCode = receiverPostCode,
                    city = receiverCity,
                    countryCode = receiverCountryCode,
                ),
            ),
        ).result()
    }

    suspend fun getPaymentPreview(
        basketId: String,
        deliverySessionId: String,
        skuCounts: Map<String, Int>,
        name: String,
        email: String
    ): SlapiPaymentPreviewResponse {
        // Each map entry becomes one payment item of key and count, so {"A1": 2, "B7": 1} gives
        // two items. The list follows the map's iteration order.
        val items = skuCounts.map { SlapiPaymentItem(it.key, it.value) }
        return checkoutService.previewCheckout(
            buildAuthParams(),
            SlapiPaymentPreviewRequest(
                name = name,
                email = email,
                clientId = credentials.clientId,
                brand = credentials.brand,
                userToken = getUserToken(),
                storeId = getStoreId(),
                basketId = basketId,
                deliverySessionId = deliverySessionId,
                items = items
            )
        ).result()
    }

    /* ================= PAYMENT API ================= */

    suspend fun getPaymentMethods(
        basketId: String,
        deliverySessionId: String,
        name: String,
        email: String,
        skuCounts: Map<String, Int>,
        useAnonymousCheckout: Boolean
    ): SlapiPaymentMethods {
        // Anonymous checkout asks the checkout service with basket, delivery session and item
        // counts. The other branch asks the payment service with store, name and email plus the
        // client fields. Both return the same envelope type, so result() is applied once below.
        val func = if (useAnonymousCheckout) {
            val items = skuCounts.map { SlapiPaymentItem(it.key, it.value) }
            checkoutService.getCheckoutPaymentMethods(
                buildAuthParams(),
                SlapiGetPaymentMethodsRequest(
                    clientId = credentials.clientId,
                    brand = credentials.brand,
                    userToken = getUserToken(),
                    storeId = getStoreId(),
                    basketId = basketId,
                    deliverySessionId = deliverySessionId,
                    name = name,
                    email = email,
                    items = items
                )
            )
        } else {
            paymentService.getPaymentMethods(
                buildAuthParams(),
                SlapiGetPaymentMethods(
                    clientId = credentials.clientId,
                    brand = credentials.brand,
                    userToken = getUserToken(),
                    storeId = getStoreId(),
                    name = name,
                    email = email
                )
            )
        }

        return func.result()
    }

    /**
     * Get payment status
     */
    suspend fun getPaymentStatus(orderId: String): String {
        // The status is looked up by order id, with the current token and store.
        return paymentService.getPaymentStatus(
            buildAuthParams(),
            getUserToken(),
            getStoreId(),
            orderId
        ).result()
    }

    /**
     * The payment method map is sent untyped, serveForFutureUse is sent as StorePaymentMethod, and
     * the untyped result map is returned unchanged.
     */
    suspend fun initiatePayment(
        paymentMethod: Map<*, *>,
        returnUrl: String,
        serveForFutureUse: Boolean,
    ): Map<*, *> = paymentService.initiatePayment(
        clientConfigMap = buildAuthParams(),
        body = SlapiInitiatePayment(
            ClientId = credentials.clientId,
            Brand = credentials.brand,
            UserToken = getUserToken(),
            StoreId = getStoreId(),
            PaymentMethod = paymentMethod,
            ReturnUrl = returnUrl,
            StorePaymentMethod = serveForFutureUse,
        ),
    ).result()

    suspend fun submitAdditionalPaymentDetails(paymentDetails: Map<*, *>): Map<*, *> {
        // The details map is forwarded as is, and the server's untyped map is returned.
        return paymentService.submitPaymentDetails(
            clientConfigMap = buildAuthParams(),
            body = SlapiSubmitAdditionalPaymentDetails(
                credentials.clientId,
                credentials.brand,
                getUserToken(),
                paymentDetails,
            ),
        ).result()
    }

    /* ================= PURCHASE HISTORY API ================= */

    /**
     * Get one page of the user's purchase history between two dates
     *
     * @param offset Number of purchases to skip
     * @param limit Number of purchases to return
     * @param fromDate First day of the range
     * @param toDate Last day of the range
     * @param getRefunds Include refunds
     * @return Purchase history response
     */
    suspend fun getPurchaseHistory(
        offset: String,
        limit: String,
        fromDate: String,
        toDate: String,
        getRefunds: Boolean
    ): SlapiPurchaseHistory {
        // All arguments are positional: paging and dates come before the token, and the order must
        // match the service method's parameter order.
        return purchaseHistoryService.getPurchaseHistory(
            buildAuthParams(), offset, limit, fromDate, toDate, getUserToken(), getRefunds
        ).result()
    }

    /**
     * Get purchase receipt detail
     *
     * @return Purchase receipt detail response
     */
    suspend fun getPurchaseReceipt(
        date: String,
        storeId: String,
        receiptNumber: String
    ): SlapiPurchaseHistoryReceipt {
        // The receipt uses the store passed in by the caller, not the storeIdProvider value.
        return purchaseHistoryService.getPurchaseReceipt(
            buildAuthParams(), date, getUserToken(), storeId, receiptNumber
        ).result()
    }
}
