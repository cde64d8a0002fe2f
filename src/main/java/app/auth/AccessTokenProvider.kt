/*
 * Fetches a client-credentials token through an API built by the factory and caches it as a
 * "Bearer" header value. getAccessToken holds a mutex, so callers arriving together wait and reuse
 * the first token; setting cachedToken to null makes the next call fetch again.
 */
package app.auth

import app.util2.unwrap
import config.Credentials
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AccessTokenProvider(
    private val dralaViaClientConfiguration: Credentials,
    private val tokenFactory: () -> OAuthTokenApi
) {

    private val mutex = Mutex()

    var cachedToken: String? = null

    suspend fun getAccessToken() = mutex.withLock {
        cachedToken ?: refreshAccessToken()
    }

    suspend fun refreshAccessToken(): String {
        val service = tokenFactory()

        val response = service.requestToken(
            dralaViaClientConfiguration.tokenUrl,
            dralaViaClientConfiguration.clientId,
            dralaViaClientConfiguration.clientSecret,
            dralaViaClientConfiguration.resource,
            grantType = "client_credentials"
        )

        // The cache is set here, so calling refreshAccessToken directly also replaces the cached
        // token.
        val accessToken = when (val unwrapped = response.unwrap()) {
            else -> {
                "Bearer ${unwrapped.accessToken}".also { cachedToken = it }
            }
        }

        return accessToken
    }


}
