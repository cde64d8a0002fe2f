package app.dralavia.api

import app.auth.AuthServiceProvider
import config.Credentials
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiCreateBasket
import com.dralavia.slapi.model.SlapiCreateBasketItem
import com.dralavia.slapi.model.SlapiTransferBasketToStoreRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserResponse

/**
 * Provider lambdas are mutable and nullable, so they can be set or swapped after construction;
 * each request reads them again when it is built.
 */
class DralaViaApiService(
    val credentials: Credentials,
    val apiClient: AuthServiceProvider,
    var userTokenProvider: (suspend () -> String?)? = null,
    var storeIdProvider: (suspend () -> String?)? = null,
    var currencyProvider: (suspend () -> String?)? = null,
    var countryCodeProvider: (suspend () -> String?)? = null,
) {
    // Service used for moving data between accounts, created on first use
    private val transferApi by lazy { apiClient.create(TransferService::class.java) }

    // ---------- Basket ----------

    suspend fun createBasket(storeId: String?, currencyCode: String?, transferrable: Boolean): String {
        // Explicit storeId and currencyCode take precedence; the providers are consulted only when
        // an argument is null.
        return getBasketApi().createBasket(
            credentials.authorization,
            SlapiCreateBasket(
                CLIENT_ID = credentials.clientId,
                BRAND = credentials.brand,
                USERTOKEN = fetchUserToken(),
                STOREID = storeId ?: fetchStoreId(),
                CURRENCY = currencyCode ?: getCurrency(),
                isTransferrable = transferrable
            )
        ).result()
    }

    suspend fun transferBasketToStore(basketId: String, accountId: String): SlapiBasket {
        return getBasketApi().transferBasketToStore(
            credentials.authorization,
            SlapiTransferBasketToStoreRequest(
                BRAND = credentials.brand,
                CLIENT_ID = credentials.clientId,
                USERTOKEN = fetchUserToken(),
                BASKETID = basketId,
                ACCOUNTID = accountId
            )
        ).result()
    }

    suspend fun createBasketItem(
        storeId: String,
        variantNo: String,
        season: String,
        gtin: String,
        tagType: String,
        tagInformation: String
    ): SlapiBasket {
        // Unlike createBasket, the store id here is required and never falls back to the provider,
        // while the country always comes from the provider.
        return getBasketApi().addBasketItem(
            credentials.authorization,
            SlapiCreateBasketItem(
                CLIENT_ID = credentials.clientId,
                BRAND = credentials.brand,
                USERTOKEN = fetchUserToken(),
                STOREID = storeId,
                VARIANTNO = variantNo,
                SEASON = season,
                COUNTRY = getCountryCode(),
                GTIN = gtin,
                TAGTYPE = tagType,
                TAGINFORMATION = tagInformation,
                ISSCANNED = "YES"
            )
        ).result()
    }

    // ---------- Transfer data to user ----------

    suspend fun transferDataToUser(toAccountToken: String, tempBasketToken: String): SlapiTransferDataToUserResponse {
        // The user token is fetched per call rather than cached, so a token changed between
        // requests is picked up.
        return transferApi.transferData(
            credentials.authorization,
            SlapiTransferDataToUserRequest(
                CLIENT_ID = credentials.clientId,
                BRAND = credentials.brand,
                fromAccountToken = fetchStoreId(),
                countryCode = getCountryCode(),
                currentAccountToken = fetchUserToken(),
                toAccountToken = toAccountToken,
                tempCartToken = tempBasketToken
            )
        ).result()
    }
}
