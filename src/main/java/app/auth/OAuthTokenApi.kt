/*
 * Retrofit declaration of the form-encoded token request; the raw Response wrapping
 * SlapiAccessToken is returned.
 */
package app.auth

import com.dralavia.slapi.model.SlapiAccessToken
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface OAuthTokenApi {

    @FormUrlEncoded
    @POST
    suspend fun requestToken(
        @Url tokenUrl: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("resource") resource: String,
        @Field("grant_type") grantType: String
    ): Response<SlapiAccessToken>
}
