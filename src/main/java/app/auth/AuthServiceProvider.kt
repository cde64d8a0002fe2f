package app.auth

import app.json.MoshiProvider
import config.Credentials
import retrofit2.Retrofit
import support.moshi.MoshiConverterFactory

class AuthServiceProvider(private val dralaViaClientConfiguration: Credentials) {

    /**
     * Built on first access to value; the token call goes to Credentials.tokenUrl, not to this
     * base URL.
     */
    val authService = lazy {
        Retrofit.Builder().baseUrl(dralaViaClientConfiguration.baseUrl)
            .client(
                DefaultHttpClientHolder.instance()
            )
            .addConverterFactory(
                MoshiConverterFactory.create(
                    MoshiProvider.get()
                )
            ).build().create(OAuthTokenApi::class.java)
    }
}
