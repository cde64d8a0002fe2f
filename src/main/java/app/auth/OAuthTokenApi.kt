package app.auth

import com.dralavia.slapi.model.SlapiAccessToken
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OAuthTokenApi {

    @FormUrlEncoded
    @POST("https://login.microsoftonline.com/TENANT_ID/oauth2/token")
    suspend fun requestToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("resource") resource: String,
        @Field("grant_type") grantType: String
    ): Response<SlapiAccessToken>
}
