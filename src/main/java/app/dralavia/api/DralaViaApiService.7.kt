package app.dralavia.api

import app.auth.AuthServiceProvider
import app.config.Credentials
import app.util2.toApiException
import app.util2.unwrap
import com.dralavia.slapi.api.SlapiException
import com.dralavia.slapi.model.SlapiAddWishlistItem
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiDeleteBasketItem
import com.dralavia.slapi.model.SlapiUpdateUser
import com.dralavia.slapi.model.SlapiUpdateUserRsp
import com.dralavia.slapi.model.SlapiUserRsp
import com.dralavia.slapi.model.SlapiWishlist

class DralaViaApiService(private val credentials: Credentials, private val authProvider: AuthServiceProvider) {
    private var apiKey: String? = null
    private var token: String? = null
    private var countryCode: String? = null
    private var appId: String? = null
    private var brand: String? = null

    /**
     * Each provider is lateinit, so a call that reads one before it is assigned throws
     * UninitializedPropertyAccessException; createWishlistItem needs wishlistValueProvider set
     * first.
     */
    private lateinit var valueProvider: suspend () -> String
    private lateinit var wishlistValueProvider: suspend () -> String
    private lateinit var secondaryValueProvider: suspend () -> String
    private lateinit var tertiaryValueProvider: suspend () -> String

    /**
     * Each store is created on first access, not when the service is built.
     */
    private val profileStore by lazy { AppBase2.app.createLocalStore("slapi.profile") }
    private val imageStore by lazy { AppBase2.app.createLocalStore("slapi.image") }
    private val searchStore by lazy { AppBase2.app.createLocalStore("slapi.search") }
    private val clientStore by lazy { AppBase2.app.createLocalStore("slapi.client") }

    suspend fun createWishlistItem(articleno: String, wishlistname: String) : SlapiWishlist {
        val r = getWishlistApi().addWishlistItem(credentials.apiKey(), SlapiAddWishlistItem(
            credentials.clientId(), credentials.appId(), getUserToken(), articleno, wishlistname, getCountryCode(), wishlistValueProvider()))
        // A successful call whose body has no result still fails, with a SlapiException carrying
        // the status code and response.
        if(r.isSuccess) {
            val rsp = r.body as SlapiBaseResponse<SlapiWishlist>
            return rsp.result ?: throw SlapiException(r.code, rsp)
        }
        else throw r.toApiException()
    }

    suspend fun updateUser(newemail: String, firstname: String, lastname: String, male: Boolean?, terms: Boolean?) : SlapiUpdateUserRsp {
        val r = getUsersApi().updateUser(credentials.apiKey(), SlapiUpdateUser(
            credentials.clientId(), credentials.appId(), getUserToken(), newemail, firstname, lastname, male, terms))
        if(r.isSuccess) {
            val rsp = r.body as SlapiBaseResponse<SlapiUpdateUserRsp>
            return rsp.result ?: throw SlapiException(r.code, rsp)
        }
        else throw r.toApiException()
    }

    suspend fun deleteBasket(basketid: String): String {
        // This call sends built auth params plus the token; the item calls instead send the API
        // key with client, app and token inside the request body.
        val r = getBasketApi().deleteBasket(buildAuthParams(), getUserToken(), basketid)
        if(r.isSuccess) {
            val rsp = r.body as SlapiBaseResponse<String>
            return rsp.result ?: throw SlapiException(r.code, rsp)
        }
        else throw r.toApiException()
    }

    /**
     * Unlike the other calls, a missing result is returned as null rather than thrown.
     */
    suspend fun verifyUser(code: String): SlapiUserRsp? {
        val r = getUsersApi().verifyUserCode(credentials.apiKey(), code, credentials.appId())
        return r.unwrap().result
    }

    suspend fun deleteBasketItem(storeno: String, locno: Int) : SlapiBasket {
        val r = getBasketApi().deleteBasketItem(credentials.apiKey(), SlapiDeleteBasketItem(
            credentials.clientId(), credentials.appId(), getUserToken(), storeno, locno, getCountryCode()))
        if(r.isSuccess) {
            val rsp = r.body as SlapiBaseResponse<SlapiBasket>
            return rsp.result ?: throw SlapiException(r.code, rsp)
        }
        else throw r.toApiException()
    }

    suspend fun deleteUser(token: String) : String {
        val usersApi = getUsersApi()
        val authparams = buildAuthParams()
        // Uses the token passed in, which shadows the token field, not getUserToken().
        val r = usersApi.deleteUser(authparams, token)
        if(r.isSuccess) {
            val rsp = r.body as SlapiBaseResponse<String>
            // The result only counts when the response status is "OK".
            return rsp.result.takeIf { _ -> rsp.status.equals("OK", true) } ?: throw SlapiException(r.code, rsp)
        }
        else throw r.toApiException()
    }
}
