package app.dralavia.api

import bl.ApiResult
import app.util2.toApiException
import com.dralavia.slapi.api.SlapiException
import com.dralavia.slapi.model.SlapiPurchaseHistory
import com.dralavia.slapi.model.SlapiPurchaseHistoryReceipt
import com.dralavia.slapi.model.SlapiSearchSuggestionsRequest
import com.dralavia.slapi.model.SlapiSearchSuggestionsResponse
import com.dralavia.slapi.model.SlapiStore
import com.dralavia.slapi.model.SlapiUserRsp
import af.Credentials
import app.auth.AuthServiceProvider

/**
 * Every lateinit member must be assigned before the first call; reading one that is unset throws
 * UninitializedPropertyAccessException.
 */
class DralaViaApiService {
    
    lateinit var apiClient: AuthServiceProvider
    lateinit var credentials: Credentials
    /**
     * Each client is created on its first .value access and reused afterwards.
     */
    lateinit var userApi: Lazy<UserApi>
    lateinit var usersApi: Lazy<UserApi>
    lateinit var storesApi: Lazy<StoreService>
    lateinit var purchaseHistorysApi: Lazy<PurchaseHistoryService>
    lateinit var basketApi: Lazy<BasketService>
    lateinit var basketApi2: Lazy<BasketService>


    var customerId: String? = null
    var deviceId: String? = null
    var storeId: String? = null
    lateinit var userTokenProvider: suspend () -> String?
    lateinit var storeIdProvider: suspend () -> String?
    lateinit var countryProvider: suspend () -> String?
    lateinit var currencyProvider: suspend () -> String?

    
    /**
     * Get user information
     */
    suspend fun getUser(userId: String): SlapiUserRsp {
        val result = getUsersApi().getUser(
            credentials.apiKey(), credentials.clientId(), credentials.clientVersion(), userId
        )
        return if(result.isSuccess) {
            // A successful call with no result payload still fails here, carrying the HTTP code
            // and body, so callers never receive null.
            result.value.result ?: throw SlapiException(result.httpResponse.code, result.value)
        } else {
            // Failed responses are converted to an exception, so each API method here either
            // returns a value or throws.
            throw result.toApiException()
        }
    }
    
    /**
     * Get purchase history for a specific store
     * 
     * @param storeId The store ID
     * @param countryCode Country code
     * @param languageCode Language code
     * @param currencyCode Currency code
     * @param includeCancelled Include cancelled transactions
     * @return Purchase history response
     */
    suspend fun getPurchaseHistory(
        storeId: String,
        countryCode: String,
        languageCode: String,
        currencyCode: String,
        includeCancelled: Boolean
    ): SlapiPurchaseHistory {
        // Arguments are evaluated left to right, so the user token is requested after the auth
        // params, and a missing token aborts the call.
        val result = purchaseHistorysApi.value.getPurchaseHistory(
            buildAuthParams(),  storeId, countryCode, languageCode, currencyCode, getUserToken(), includeCancelled
        )
        return if(result.isSuccess) {
            result.value.result ?: throw SlapiException(result.httpResponse.code, result.value)
        } else {
            throw result.toApiException()
        }
    }

    /**
     * Get purchase receipt detail
     *
     * @return Purchase receipt detail response
     */
    suspend fun getPurchaseReceipt(
        storeId: String,
        orderId: String,
        ticketId: String
    ): SlapiPurchaseHistoryReceipt {
        val result = purchaseHistorysApi.value.getPurchaseReceipt(
            buildAuthParams(),  storeId, getUserToken(), orderId, ticketId
        )
        return if(result.isSuccess) {
            result.value.result ?: throw SlapiException(result.httpResponse.code, result.value)
        } else {
            throw result.toApiException()
        }
    }

    /**
     * Get search suggestions for a query
     *
     * @param query The search query
     * @return SearchSuggestionsResponse containing the suggestions
     */
    suspend fun getSearchSuggestions(query: String): SlapiSearchSuggestionsResponse {
        val result = getProductsApi().suggestItems(
            credentials.apiKey(),
            SlapiSearchSuggestionsRequest(
                credentials.clientId(),
                credentials.clientVersion(),
                getCountryCode(),
                query
            )
        )
        return if(result.isSuccess) {
            result.value.result ?: throw SlapiException(result.httpResponse.code, result.value)
        } else {
            throw result.toApiException()
        }
    }

    /**
     * Backed by usersApi, not userApi.
     */
    fun getUsersApi(): UserApi = usersApi.value

    suspend fun getUserToken(): String {

        // A null token from the provider throws IllegalArgumentException before any request is
        // sent, not an API error.
        return userTokenProvider()
            ?: throw IllegalArgumentException("UserToken must be set before calling API")
    }

    suspend fun getStoresForCountries(countryCodes: List<String>): List<SlapiStore> {
        // Country codes go out as one comma-joined parameter, e.g. ["DE", "FR"] becomes "DE,FR";
        // an empty list sends an empty string.
        val result = storesApi.value.getStores(
            buildAuthParams(),  countryCodes.joinToString(","), null,null
        )
        return if(result.isSuccess) {
            result.value.result ?: throw SlapiException(result.httpResponse.code, result.value)
        } else {
            throw result.toApiException()
        }
    }


    suspend fun getStoreCode(): String {
        // Only storeIdProvider is consulted; the storeId property is ignored here.
        return storeIdProvider() ?: throw IllegalArgumentException("Store Code must be defined before calling API")

    }
}
