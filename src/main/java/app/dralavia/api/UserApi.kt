/*
 * Retrofit endpoints for user accounts, each a suspend function that returns a raw Response, so
 * callers check HTTP success and then unwrap the SlapiBaseResponse or SlapiBaseResponseOptional
 * body themselves. Every call sends a code query parameter. Most of the others add clientId and
 * brand, together with either userToken or email. Most paths sit under user, while
 * sendpersonaldataemail and studentstatus use a v1 prefix.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiBaseResponseOptional
import com.dralavia.slapi.model.SlapiCreateAnonymousUser
import com.dralavia.slapi.model.SlapiRequestUserVerification
import com.dralavia.slapi.model.SlapiUpdateUser
import com.dralavia.slapi.model.SlapiUpdateUserRsp
import com.dralavia.slapi.model.SlapiUserRsp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApi {
    @GET("user")
    suspend fun getUser(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("userToken") userToken: String
    ): Response<SlapiBaseResponse<SlapiUserRsp>>

    /**
     * This is a GET on the same user/verify path that requestVerification POSTs to; it passes
     * verificationCode as a query parameter and expects a SlapiUserRsp back.
     */
    @GET("user/verify")
    suspend fun verifyUserCode(
        @Query("code") code: String,
        @Query("verificationCode") verificationCode: String,
        @Query("brand") brand: String,
    ): Response<SlapiBaseResponse<SlapiUserRsp>>

    /**
     * Each entry of clientConfigMap becomes its own query parameter next to id; Retrofit throws
     * IllegalArgumentException if the map holds a null key or value.
     */
    @DELETE("user")
    suspend fun deleteUser(@QueryMap clientConfigMap: Map<String, String>, @Query("id") id: String): Response<SlapiBaseResponse<String>>

    /**
     * The configuration code goes in the query and the verification request in the body; the
     * answer uses the Optional wrapper rather than SlapiBaseResponse.
     */
    @POST("user/verify")
    suspend fun requestVerification(@Query("code") configCode: String, @Body requestUserVerification: SlapiRequestUserVerification): Response<SlapiBaseResponseOptional<String>>

    /**
     * It identifies the user by email instead of a userToken and answers with an optional String
     * wrapper.
     */
    @GET("user/verifiedlogin")
    suspend fun verifiedLogin(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("email") email: String
    ): Response<SlapiBaseResponseOptional<String>>

    /**
     * It takes the same four query parameters as getUser but answers with a String payload.
     */
    @GET("user/logout")
    suspend fun logout(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("userToken") userToken: String
    ): Response<SlapiBaseResponse<String>>

    /**
     * The body carries the new user's data; the response payload is a String.
     */
    @POST("user/unverified")
    suspend fun createAnonymousUser(@Query("code") code: String, @Body body: SlapiCreateAnonymousUser): Response<SlapiBaseResponse<String>>

    /**
     * Unlike most paths here, this one carries a v1 prefix; its payload is a Boolean.
     */
    @GET("v1/user/sendpersonaldataemail")
    suspend fun sendPersonalDataEmail(@Query("code") code: String, @Query("clientId") clientId: String, @Query("brand") brand: String, @Query("userToken") userToken: String): Response<SlapiBaseResponse<Boolean>>

    /**
     * The update goes in the body, and the reply payload is SlapiUpdateUserRsp.
     */
    @PUT("user")
    suspend fun updateUser(@Query("code") code: String, @Body body: SlapiUpdateUser): Response<SlapiBaseResponse<SlapiUpdateUserRsp>>

    /**
     * It looks up by email under the v1/student path and returns the status as a String.
     */
    @GET("v1/student/studentstatus")
    suspend fun getStudentStatus(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("email") email: String
    ): Response<SlapiBaseResponse<String>>
}
