package app.dralavia.api

import app.auth.AuthServiceProvider
import app.util2.toApiException
import app.config.Credentials
import app.discover.DiscoverItemsResult
import com.dralavia.slapi.api.SlapiException
import com.dralavia.slapi.model.SlapiCategory
import com.dralavia.slapi.model.SlapiDeliveryOptionsAddress
import com.dralavia.slapi.model.SlapiDeliveryOptionsRequest
import com.dralavia.slapi.model.SlapiDeliveryOptionsResponse
import com.dralavia.slapi.model.SlapiItem
import javax.inject.Inject

internal class DralaViaApiService @Inject constructor(
    private val credentials: Credentials,
) {
    /**
     * Defaults to a provider returning null, so discover item lookups fail in requireNotNull until
     * this is replaced.
     */
    private var userTokenProvider: suspend () -> String? = { null }

    internal lateinit var userApi: Lazy<*>
    internal lateinit var basketApi: Lazy<*>
    internal lateinit var basketApi2: Lazy<*>

    private lateinit var apiServiceA: Lazy<*>
    private lateinit var apiServiceB: Lazy<*>
    private lateinit var apiServiceC: Lazy<*>
    private lateinit var apiServiceG: Lazy<*>
    private lateinit var apiServiceK: Lazy<*>
    private lateinit var apiServiceL: Lazy<*>

    private lateinit var apiClient: AuthServiceProvider
    private var customerId: String? = null
    private var storeId: String? = null
    private var storeIdProvider: suspend () -> String? = { null }
    private var sessionToken: String? = null
    private var deviceId: String? = null
    /**
     * Same null default as the other providers, so getCurrency throws IllegalArgumentException
     * until a provider returns a value.
     */
    private var currencyProvider: suspend () -> String? = { null }
    private var countryProvider: suspend () -> String? = { null }
    private var basketToken: String? = null

    /**
     * requireNotNull throws IllegalArgumentException with this message when the provider yields
     * null.
     */
    suspend fun getCountryCode(): String = requireNotNull(countryProvider()) {
        "Country Code must be defined before calling API"
    }

    suspend fun getCurrency(): String = requireNotNull(currencyProvider()) {
        "Currency must be defined before calling API"
    }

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
        val result = getCheckoutApi().getDeliveryOptions(
            headers = buildAuthParams(),
            request = SlapiDeliveryOptionsRequest(
                client = credentials.clientId(),
                brand = credentials.brand(),
                userToken = getUserToken(),
                store = getStoreId(),
                basketId = basketId,
                deliverySessionId = deliverySessionId,
                receiverEmail = receiverEmail,
                receiverMobile = receiverPhone,
                receiverAddress = SlapiDeliveryOptionsAddress(
                    receiverFullName = receiverName,
                    address1 = receiverAddress1,
                    postCode = receiverPostCode,
                    city = receiverCity,
                    countryCode = receiverCountryCode,
                ),
            ),
        )

        if (result.isSuccessful) {
            // A successful HTTP status with no result in the body still counts as a failure, and
            // the SlapiException carries the response code and body.
            return result.body.result ?: throw SlapiException(result.response.code, result.body)
        } else {
            throw result.toApiException()
        }
    }

    suspend fun getDiscoverCategories(): SlapiCategory {
        val result = getProductsApi().getCategories(
            headers = buildAuthParams(),
            country = getCountryCode(),
        )

        if (result.isSuccessful) {
            // As in getDeliveryOptions, a null result on success is raised with the response code
            // and body.
            return result.body.result ?: throw SlapiException(result.response.code, result.body)
        } else {
            throw result.toApiException()
        }
    }

    /**
     * Paging values are sent as the strings given. The category is placed unchanged inside single
     * quotes in the filter expression.
     */
    suspend fun getDiscoverItemsByCategory(
        category: String,
        numberOfRecordsPerPage: String,
        skipNumberOfRecords: String,
        filterProducts: (SlapiItem) -> Boolean,
    ): DiscoverItemsResult {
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
        val result = getProductsApi().getDiscoverItemList(
            headers = buildAuthParams(),
            params = params,
        )

        if (result.isSuccessful) {
            // sortedByDescending is stable, so items with the same Season keep the server's
            // "Season desc, id desc" order. If the response has no totalCount, the count covers
            // only the items left after filterProducts and pickBestItems, not the server total.
            // For example, 20 returned with 5 rejected leaves 15 going into pickBestItems.
            return result.body.result?.let { results ->
                results.value
                    .asSequence()
                    .sortedByDescending { it.documents.getProperty("SlapiItem.Season") }
                    .filter(filterProducts)
                    .pickBestItems()
                    .let { items ->
                        DiscoverItemsResult(
                            items = items,
                            totalItemCount = results.totalCount ?: items.size,
                        )
                    }
            } ?: throw SlapiException(result.response.code, result.body)
        } else {
            throw result.toApiException()
        }
    }
}
