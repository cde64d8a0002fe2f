package app.auth

import configuration.Credentials
import configuration.MoshiProvider
import retrofit2.Retrofit
import support.moshi.MoshiConverterFactory

class AuthServiceProvider(private val dralaViaClientConfiguration: Credentials) {

    /**
     * Built on first access to value; the token call's absolute URL bypasses this base URL.
     */
    val authService = lazy {
        Retrofit.Builder().baseUrl(dralaViaClientConfiguration.baseUrl())
            .client(
                DefaultHttpClientHolder.instance()
            )
            .addConverterFactory(
                MoshiConverterFactory.create(
                    MoshiProvider.create()
                )
            ).build().create(OAuthTokenApi::class.java)
    }
}
