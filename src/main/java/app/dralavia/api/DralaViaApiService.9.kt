package app.dralavia.api

import af.Credentials
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiItem
import li.G
import app.auth.AuthServiceProvider

class DralaViaApiService(
    private val credentials: Credentials,
    private val apiClient: AuthServiceProvider
) {
    /**
     * Must be set before fetching: an unset provider throws at "!!", and a provider returning null
     * fails requireNotNull.
     */
    var userTokenProvider: (suspend () -> String?)? = null
    var storeIdProvider: (suspend () -> String?)? = null
    var currencyProvider: (suspend () -> String?)? = null
    var countryProvider: (suspend () -> String?)? = null
    var customerId: String? = null
    private var deviceId: String? = null
    var storeId: String? = null

    private val basketApiService: BasketService by lazy { LocalStore.basketApiService(apiClient) }

    private val checkoutApiService: CheckoutService by lazy { LocalStore.checkoutService(apiClient) }

    suspend fun fetchDailyDealItemVariants(): List<Variant.NumberedVariant> {
        val api = getProductsApi()
        return api.getSimpleQueryItems(
            queryType = "GetDailyDeals",
            params = buildAuthParams(),
            headers = mapOf(
                "UserToken" to requireNotNull(userTokenProvider!!.invoke()),
                "StoreId" to resolveStoreId(),
                "Country" to requireNotNull(countryProvider!!.invoke()),
                "UseCompositionFormatter" to "YES",
                "NumberOfRecordsPerPage" to "50",
                "SkipNumberOfRecords" to "0"
            )
        ).result().map { Variant.NumberedVariant(it) }
    }

    suspend fun fetchItemsByVariant(
        numberedVariants: List<String>,
        filterBy: (SlapiItem) -> Boolean
    ): List<SlapiItem> {
        // Returns early without a request, so no filter is built from an empty list.
        if (numberedVariants.isEmpty()) return emptyList()
        val headers = mapOf(
            "UserToken" to requireNotNull(userTokenProvider!!.invoke()),
            "StoreId" to resolveStoreId(),
            "Country" to requireNotNull(countryProvider!!.invoke()),
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to (numberedVariants.size * 10).toString(),
            "Filter" to "search.in(VariantNo, '${numberedVariants.joinToString()}')"
        )
        return getProductsApi().getItemDocuments(
            params = buildAuthParams(),
            headers = headers
        ).result().value
            .asSequence().G { it }.filter(filterBy)
            .groupBestItems()
    }

    // Keeps one item per article: discounted items are preferred, then the highest season.
    private fun Sequence<SlapiItem>.groupBestItems(): List<SlapiItem> {
        val variantGroups = mutableMapOf<String, MutableList<SlapiItem>>()
        // Items with a null or blank articleNo are dropped, so they never appear in the result.
        this.filter { !it.articleNo.isNullOrBlank() }.forEach { product ->
            val variantNo = product.articleNo!!
            variantGroups.getOrPut(variantNo) { mutableListOf() }.add(product)
        }
        return variantGroups.mapValues { (_, products) ->
            val productsWithDiscount = products.filter { it.discountPercentage != null }
            // Discounted items win only when the group has at least one; otherwise all items
            // compete.
            val candidateProducts = productsWithDiscount.takeIf { it.isNotEmpty() } ?: products
            var best: SlapiItem? = null
            var bestSeason = -1
            candidateProducts.forEach { product ->
                val season = product.season?.toIntOrNull() ?: -1
                // Strict ">" keeps the earliest item on equal seasons. Missing or non-numeric
                // seasons rank as -1.
                if (best == null || season > bestSeason) {
                    best = product
                    bestSeason = season
                }
            }
            val bestSeasonCode = best?.season
            // Returns the first candidate whose season string equals the winner's, or the first
            // candidate when the winner has no season.
            candidateProducts.firstOrNull { product -> product.season == bestSeasonCode || bestSeasonCode == null }
        }.values.filterNotNull()
    }

    suspend fun getBasket(
        basketId: String
    ): SlapiBasket {
        // Uses the resolved store id; call getBasketWithCredentials to use another store.
        return getBasketWithCredentials(resolveStoreId(), basketId)
    }

    suspend fun getBasketWithCredentials(
        storeId: String,
        basketId: String
    ): SlapiBasket {
        return basketApiService.getBasket(
            customHeaders = buildAuthParams(),
            deviceId = resolveDeviceId(),
            storeNo = storeId,
            basketId = basketId
        ).result()
    }

    private fun buildAuthParams(): Map<String, String> = mapOf(
        "code" to credentials.code,
        "ClientId" to credentials.clientId,
        "Brand" to credentials.brand
    )

}
