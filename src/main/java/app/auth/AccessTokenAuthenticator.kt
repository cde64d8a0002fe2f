package app.auth

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.io.IOException

class AccessTokenAuthenticator(
    private val accessTokenProvider: AccessTokenProvider
) : Authenticator, Interceptor {

    /**
     * OkHttp calls this synchronously, so runBlocking holds the thread while the token may be
     * fetched over the network. When no token can be had (the token endpoint refuses), the call
     * fails with an IOException, the one kind an interceptor may throw: it reaches the code that
     * made the call instead of escaping on OkHttp's thread.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = runBlocking {
            chain.request().newBuilder().apply {
                val token = try {
                    accessTokenProvider.getAccessToken()
                } catch (e: Exception) {
                    throw e as? IOException ?: IOException("No access token", e)
                }
                header("Authorization", token)
            }.build()
        }
        return chain.proceed(request)
    }

    /**
     * Called after an auth challenge; returning a request makes OkHttp retry with the new token.
     * When no new token can be had, it returns null, so the 401 reaches the caller (as a
     * SlapiException) instead of escaping on OkHttp's thread.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return runBlocking {
            if (response.request.header("Authorization") != null) {
                // Clear the token that is produced from the request
                // to force refresh it for subsequent calls.
                accessTokenProvider.cachedToken = null
            }
            val token = runCatching { accessTokenProvider.getAccessToken() }.getOrNull() ?: return@runBlocking null
            response.request.newBuilder().apply {
                // Removing first leaves one Authorization header; addHeader alone would append a
                // second.
                removeHeader("Authorization")
                addHeader("Authorization", token)
            }.build()
        }
    }
}
