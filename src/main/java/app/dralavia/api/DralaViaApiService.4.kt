package app.dralavia.api

import app.auth.AuthServiceProvider
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiInitiatePayment
import com.dralavia.slapi.model.SlapiMinAppVersion
import com.dralavia.slapi.model.SlapiPutShoppingBags
import com.dralavia.slapi.model.SlapiWishlist
import config.Credentials
import util.requireSuccess

/**
 * Every call sends the userId, clientId and brand from credentials, so one instance serves one
 * configured client.
 */
class DralaViaApiService(
    private val credentials: Credentials,
    private val apiClient: AuthServiceProvider,
) {
    private var sessionToken: String? = null
    private var basketToken: String? = null
    private var currency: String? = null
    private var country: String? = null
    /**
     * These suspend providers return nullable values, so a token, store, currency or country can
     * be absent at call time.
     */
    private var userTokenProvider: (suspend () -> String?)? = null
    private var storeIdProvider: (suspend () -> String?)? = null
    private var currencyProvider: (suspend () -> String?)? = null
    private var countryProvider: (suspend () -> String?)? = null

    /**
     * Each service is built on first use and then reused by this instance, so nothing touches
     * apiClient until a call needs it.
     */
    val basketApi: BasketService by lazy {
        apiClient.buildService<BasketService>()
    }
    private val basketApi2: BasketService2 by lazy {
        apiClient.buildService<BasketService2>()
    }
    private val appApi: AppVersionService by lazy {
        apiClient.buildService<AppVersionService>()
    }

    val paymentApi: PaymentService by lazy {
        apiClient.buildService<PaymentService>()
    }
    val usersApi: UserApi by lazy {
        apiClient.buildService<UserApi>()
    }

    val wishlistApi: WishlistApi by lazy {
        apiClient.buildService<WishlistApi>()
    }

    // Wishlist
    suspend fun getWishlist(): SlapiWishlist =
        wishlistApi.getWishlist(
            userId = credentials.userId,
            clientId = credentials.clientId,
            brand = credentials.brand,
            userToken = getUserToken(),
            storeId = getStoreCode(),
            country = getCountryCode(),
        ).result()

    // payment
    suspend fun initiatePayment(
        paymentMethod: Map<String, String>,
        returnUrl: String,
        serveForFutureUse: Boolean,
    ): Map<String, String?> = paymentApi.initiatePayment(
        authParams = buildAuthParams(),
        payment = SlapiInitiatePayment(
            clientId = credentials.clientId,
            brand = credentials.brand,
            token = getUserToken(),
            storeId = getStoreCode(),
            paymentMethod = paymentMethod,
            returnUrl = returnUrl,
            serveForFutureUse = serveForFutureUse,
        ),
    ).result()

    suspend fun logoutUser(): String =
        usersApi.logout(
            userId = credentials.userId,
            clientId = credentials.clientId,
            brand = credentials.brand,
            token = getUserToken(),
        ).result()

    /**
     * The OS type is always sent as "android", so the server answers for this platform only,
     * whatever the caller passes as appVersion.
     */
    suspend fun minAppVersion(appVersion: String): Int {
        val response = appApi.getMinAppVersion(
            authParams = buildAuthParams(),
            appVersion = appVersion,
            osType = "android",
        ).result<SlapiMinAppVersion>()
        return response.minimumAppVersion
    }

    /**
     * The basket is named by the caller's basketId, not by the stored basketToken.
     */
    suspend fun putShoppingBags(basketId: String, bagCount: Int): SlapiBasket =
        basketApi.updateBasketBags(
            userId = credentials.userId,
            body = SlapiPutShoppingBags(
                clientId = credentials.clientId,
                brand = credentials.brand,
                token = getUserToken(),
                basketId = basketId,
                bagCount = bagCount,
            ),
        ).result()

    // ── Sign-in ─────────────────────────────

    suspend fun requestSignInLink(email: String) {
        // Only the success check matters here, so no response body is read or returned to the
        // caller.
        usersApi.verifiedLogin(
            userId = credentials.userId,
            clientId = credentials.clientId,
            brand = credentials.brand,
            email = email,
        ).requireSuccess()
    }

    suspend fun requestStudentStatus(email: String): String =
        usersApi.getStudentStatus(
            userId = credentials.userId,
            clientId = credentials.clientId,
            brand = credentials.brand,
            email = email,
        ).result()

}
