/*
 * Declares the Retrofit calls that create, read, claim, move and delete a customer basket and
 * change its items and bags. Every call with a request body sends one code query parameter beside
 * that body. getBasket and deleteBasket instead send the client config map and UserToken as query
 * parameters. Seven of the nine calls return a SlapiBasket inside SlapiBaseResponse; createBasket
 * and deleteBasket return a String payload instead.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiClaimBasketRequest
import com.dralavia.slapi.model.SlapiCreateBasket
import com.dralavia.slapi.model.SlapiCreateBasketItem
import com.dralavia.slapi.model.SlapiDeleteBasketItem
import com.dralavia.slapi.model.SlapiPutShoppingBags
import com.dralavia.slapi.model.SlapiToggleBasketItem
import com.dralavia.slapi.model.SlapiTransferBasketToStoreRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BasketService {

    @PUT("CustomerBasket/Bags")
    suspend fun updateBasketBags(
            @Query("code") code: String,
            @Body body: SlapiPutShoppingBags
    ): Response<SlapiBaseResponse<SlapiBasket>>

    @HTTP(method = "DELETE", path = "CustomerBasketItemV3", hasBody = true)
    suspend fun deleteBasketItem(
            @Query("code") code: String,
            @Body body: SlapiDeleteBasketItem
    ): Response<SlapiBaseResponse<SlapiBasket>>

    @PUT("CustomerBasketItemV3")
    suspend fun toggleBasketItem(
            @Query("code") code: String,
            @Body body: SlapiToggleBasketItem
    ): Response<SlapiBaseResponse<SlapiBasket>>

    @POST("CustomerBasket")
    suspend fun createBasket(
            @Query("code") code: String,
            @Body body: SlapiCreateBasket
    ): Response<SlapiBaseResponse<String>>

    /**
     * A null basketId drops the id parameter from the query, while UserToken and StoreId are
     * always sent.
     */
    @GET("CustomerBasket")
    suspend fun getBasket(
            @QueryMap clientConfigMap: Map<String, String>,
            @Query("UserToken") userToken: String,
            @Query("StoreId") storeId: String,
            @Query("id") basketId: String?
    ): Response<SlapiBaseResponse<SlapiBasket>>

    @POST("CustomerBasket/claim")
    suspend fun claimBasket(
            @Query("code") code: String,
            @Body body: SlapiClaimBasketRequest
    ): Response<SlapiBaseResponse<SlapiBasket>>

    /**
     * This PUT goes to the same CustomerBasket path that createBasket POSTs to, so only the HTTP
     * method tells the two requests apart.
     */
    @PUT("CustomerBasket")
    suspend fun transferBasketToStore(
            @Query("code") code: String,
            @Body body: SlapiTransferBasketToStoreRequest
    ): Response<SlapiBaseResponse<SlapiBasket>>

    @POST("CustomerBasketItemV3")
    suspend fun addBasketItem(
            @Query("code") code: String,
            @Body body: SlapiCreateBasketItem
    ): Response<SlapiBaseResponse<SlapiBasket>>

    @DELETE("CustomerBasket")
    suspend fun deleteBasket(
            @QueryMap clientConfigMap: Map<String, String>,
            @Query("UserToken") userToken: String,
            @Query("id") baskedId: String
    ): Response<SlapiBaseResponse<String>>
}
