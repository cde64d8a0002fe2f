package app.dralavia.api

import app.auth.AuthServiceProvider
import com.dralavia.slapi.api.SlapiException
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiGetPaymentMethods
import com.dralavia.slapi.model.SlapiGetPaymentMethodsRequest
import com.dralavia.slapi.model.SlapiPaymentItem
import com.dralavia.slapi.model.SlapiPaymentMethods
import com.dralavia.slapi.model.SlapiPaymentPreviewRequest
import com.dralavia.slapi.model.SlapiPaymentPreviewResponse
import config.Credentials
import util.toApiException

/**
 * Holds per-session state (store, device, tokens, value providers) that the payment calls read
 * through getStoreId, getCurrency and getUserToken.
 */
class DralaViaApiService(
    private val credentials: Credentials,
    private val apiClient: AuthServiceProvider
) {

    private var storeId: String? = null
    private var deviceId: String? = null

    private var sessionToken: String? = null
    private var userTokenProvider: (suspend () -> String?)? = null
    private var storeIdProvider: (suspend () -> String?)? = null
    private var currencyProvider: (suspend () -> String?)? = null
    private var countryProvider: (suspend () -> String?)? = null
    private var customerId: String? = null
    private var basketToken: String? = null

    // Lazy API clients
    private val locationApi by lazy { apiClient.getLocationApi() }
    /**
     * Each client is built on first use, so constructing this service makes no call to apiClient.
     */
    private val productsApi: ItemService by lazy { apiClient.getService(ItemService::class.java) }
    private val productAvailabilityApi by lazy { apiClient.getProductAvailabilityApi() }
    private val userApi by lazy { apiClient.getService(UserService::class.java) }
    private val paymentApi: PaymentService by lazy { apiClient.getService(PaymentService::class.java) }

    /**
     * Store and currency are resolved here before delegating. createIfMissing defaults to false,
     * so callers must opt in to creating a basket.
     */
    suspend fun getOrCreateBasket(createIfMissing: Boolean = false): SlapiBasket {
        val storeCode = getStoreId()
        val currencyCode = getCurrency()
        return getOrCreateBasket(storeCode, currencyCode, createIfMissing)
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
        // Anonymous checkout goes through the checkout API and sends basket, delivery session and
        // items. Otherwise the payment API gets only identity and store, and basketId,
        // deliverySessionId and skuCounts are ignored.
        val func = if (useAnonymousCheckout) {
            // Each map entry becomes one item. For example, {"A1": 2, "B7": 1} gives two items,
            // and an empty map sends an empty list.
            val items = skuCounts.map { SlapiPaymentItem(it.key, it.value) }
            getCheckoutApi().getCheckoutPaymentMethods(
                buildAuthParams(),
                SlapiGetPaymentMethodsRequest(
                    clientId = credentials.clientId(),
                    brand = credentials.brand(),
                    userToken = getUserToken(),
                    storeId = getStoreId(),
                    basketId = basketId,
                    userDeliverySessionId = deliverySessionId,
                    name = name,
                    email = email,
                    itemDetails = items
                )
            )
        } else {
            paymentApi.getPaymentMethods(
                buildAuthParams(),
                SlapiGetPaymentMethods(
                    clientId = credentials.clientId(),
                    brand = credentials.brand(),
                    userToken = getUserToken(),
                    storeId = getStoreId(),
                    name = name,
                    email = email
                )
            )
        }

        if (!func.a()) throw func.toApiException()
        // The generic type is erased at runtime, so a mismatched payload fails only when result is
        // read, not at this cast.
        val resp = func.b as SlapiBaseResponse<SlapiPaymentMethods>
        // A response that passed the check but has a null result is still raised as an error
        // carrying the response.
        return resp.result
            ?: throw SlapiException(code = func.a.e, response = resp)
    }

    suspend fun getPaymentPreview(
        basketId: String,
        deliverySessionId: String,
        skuCounts: Map<String, Int>,
        name: String,
        email: String
    ): SlapiPaymentPreviewResponse {
        val items = skuCounts.map { SlapiPaymentItem(it.key, it.value) }
        val func = getCheckoutApi().previewCheckout(
            buildAuthParams(),
            SlapiPaymentPreviewRequest(
                name = name,
                email = email,
                clientId = credentials.clientId(),
                brand = credentials.brand(),
                userToken = getUserToken(),
                storeId = getStoreId(),
                basketId = basketId,
                userDeliverySessionId = deliverySessionId,
                itemDetails = items
            )
        )
        if (!func.a()) throw func.toApiException()
        val resp = func.b as SlapiBaseResponse<SlapiPaymentPreviewResponse>
        return resp.result
            ?: throw SlapiException(code = func.a.e, response = resp)
    }

    /**
     * Get payment status
     */
    suspend fun getPaymentStatus(orderId: String): String {
        // Arguments are positional, so their order must match the getPaymentStatus signature.
        val func = paymentApi.getPaymentStatus(
            buildAuthParams(),
            getUserToken(),
            getStoreId(),
            orderId
        )
        if (!func.a()) throw func.toApiException()
        val resp = func.b as SlapiBaseResponse<String>
        return resp.result
            ?: throw SlapiException(code = func.a.e, response = resp)
    }

    /* ================= PRODUCTS API ================= */

}
