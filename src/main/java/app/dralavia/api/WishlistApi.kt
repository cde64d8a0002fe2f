/*
 * Retrofit wishlist endpoints that all share the Wishlist path and are told apart by HTTP method:
 * GET reads, PUT adds and DELETE with a body removes. Each returns a SlapiWishlist inside
 * SlapiBaseResponse, wrapped in Response so callers can inspect the status first.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiAddWishlistItem
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiRemoveWishlistItem
import com.dralavia.slapi.model.SlapiWishlist
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Query

interface WishlistApi {
    /**
     * Query names are sent exactly as written here, capitalized as ClientId, Brand, UserToken,
     * StoreId and CountryCode, unlike the lowercase names in UserApi.
     */
    @GET("Wishlist")
    suspend fun getWishlist(
        @Query("code") code: String,
        @Query("ClientId") clientId: String,
        @Query("Brand") brand: String,
        @Query("UserToken") userToken: String,
        @Query("StoreId") storeId: String,
        @Query("CountryCode") countryCode: String
    ): Response<SlapiBaseResponse<SlapiWishlist>>

    @HTTP(method = "DELETE", path = "Wishlist", hasBody = true)
    suspend fun removeWishlistItem(
        @Query("code") code: String,
        @Body removeWishlistItem: SlapiRemoveWishlistItem
    ): Response<SlapiBaseResponse<SlapiWishlist>>

    /**
     * The item to add goes in the PUT body beside the code query, and the reply carries a
     * SlapiWishlist.
     */
    @PUT("Wishlist")
    suspend fun addWishlistItem(
        @Query("code") code: String,
        @Body addWishlistItem: SlapiAddWishlistItem
    ): Response<SlapiBaseResponse<SlapiWishlist>>
}
