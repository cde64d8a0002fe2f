package app.dralavia.api

import app.auth.AuthServiceProvider
import app.config.Credentials
import app.util2.getOrThrow
import app.util2.unwrap
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiClaimBasketRequest
import com.dralavia.slapi.model.SlapiCreateAnonymousUser
import com.dralavia.slapi.model.SlapiItem
import com.dralavia.slapi.model.SlapiRequestUserVerification
import com.dralavia.slapi.model.SlapiSubmitAdditionalPaymentDetails
import com.dralavia.slapi.model.SlapiToggleBasketItem

class DralaViaApiService(
    val credentials: Credentials,
    val apiClient: AuthServiceProvider,
) {

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException, so
     * set them before the first request.
     */
    lateinit var userTokenProvider: suspend () -> String
    lateinit var storeIdProvider: suspend () -> String?
    lateinit var currencyProvider: suspend () -> String
    lateinit var countryProvider: suspend () -> String

    /**
     * Each service is built once, on first access, and the same instance is reused after that.
     */
    val basketApi: BasketService by lazy { apiClient.create(BasketService::class.java) }
    val itemApi: ItemService by lazy { apiClient.create(ItemService::class.java) }
    /**
     * Private, so barcode lookups go only through scan(), which fills in the token, currency and
     * country.
     */
    private val barcodeApi: BarcodeService by lazy { apiClient.create(BarcodeService::class.java) }
    val usersApi: UserService by lazy { apiClient.create(UserService::class.java) }
    val paymentApi: PaymentService by lazy { apiClient.create(PaymentService::class.java) }

    var customerId: String? = null
    var basketToken: String? = null
    var storeId: String? = null
    var deviceId: String? = null
    var sessionToken: String? = null

    suspend fun requestUserData(): Boolean {
        return usersApi.getUser(
            accessToken = credentials.userToken,
            clientId = credentials.clientId,
            brand = credentials.brand,
            userToken = getUserToken(),
        ).result()
    }

    suspend fun requestUserVerification(
        email: String,
        firstName: String,
        lastName: String,
        termsAccepted: Boolean,
        marketingAccepted: Boolean,
    ) {
        usersApi.requestVerification(
            accessToken = credentials.userToken,
            externalRequest = SlapiRequestUserVerification(
                credentials.brand,
                credentials.clientId,
                email,
                firstName,
                lastName,
                termsAccepted,
                marketingAccepted,
            ),
        ).unwrap()
    }

    suspend fun createAnonymousUser(): String? {
        val response = usersApi.createAnonymousUser(
            accessToken = credentials.userToken,
            request = SlapiCreateAnonymousUser(
                credentials.clientId,
                credentials.brand,
            ),
        ).getOrThrow()

        // result may be null, so callers must handle a missing id.
        return response.result
    }

    /**
     * barcodeType and productCode are optional and are passed through as null when not given.
     */
    suspend fun scan(barcode: String, barcodeType: String? = null, productCode: String? = null): SlapiItem? {
        val response = barcodeApi.scanBarcode(
            params = buildAuthParams(),
            userToken = getUserToken(),
            currency = getCurrencyCode(),
            countryCode = getCountryCode(),
            barcode = barcode,
            barcodeType = barcodeType,
            productCode = productCode,
        ).getOrThrow()

        // Null when the response carries no item for this barcode.
        return response.result
    }

    suspend fun claimBasket(qrContent: String): SlapiBasket {
        return basketApi.claimBasket(
            accessToken = credentials.userToken,
            request = SlapiClaimBasketRequest(
                credentials.clientId,
                credentials.brand,
                getUserToken(),
                qrContent,
            ),
        ).result()
    }

    suspend fun toggleBasketItem(productId: String, quantity: Int, scanned: Boolean): SlapiBasket {
        return basketApi.toggleBasket(
            accessToken = credentials.userToken,
            request = SlapiToggleBasketItem(
                credentials.clientId,
                credentials.brand,
                getUserToken(),
                productId,
                quantity,
                scanned,
                getCountryCode(),
            ),
        ).result()
    }

    suspend fun submitAdditionalPaymentDetails(paymentDetails: Map<*, *>): Map<*, *> {
        return paymentApi.submitPaymentDetails(
            params = buildAuthParams(),
            request = SlapiSubmitAdditionalPaymentDetails(
                credentials.clientId,
                credentials.brand,
                getUserToken(),
                paymentDetails,
            ),
        ).result()
    }
}
