/*
 * Checks that the API client, when the backend answers 401, fetches one new token, retries, and
 * then keeps that token for later calls. One MockWebServer serves both the token endpoint and the
 * API. Its dispatcher hands out numbered tokens and accepts only the second one. After two calls
 * the test replays the recorded requests in order.
 */
package app.dralavia.api

import app.auth.AuthServiceProvider
import config.Credentials
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    /**
     * Counts token requests; the nth token answer carries access token tn, so the first one is t1.
     */
    private var tokensIssued = 0

    // The sign-in token service and the backend, both on localhost: the first token has expired,
    // so the backend answers 401 to it.
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/oauth/token") -> MockResponse().setBody(
                    """{"token_type":"Bearer","expires_in":"3599","ext_expires_in":"3599","expires_on":"0",
                    "not_before":"0","resource":"res","access_token":"t${++tokensIssued}"}"""
                )
                // Any API request that does not carry t2, including one with t1, gets 401, which
                // forces exactly one refresh.
                request.getHeader("Authorization") != "Bearer t2" -> MockResponse().setResponseCode(401)
                else -> MockResponse().setBody("""{"status":"OK","error":"","result":{"minimumAppVersion":10018}}""")
            }
        }
        start()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun expiredTokenIsRefreshedOnceOn401() = runBlocking {
        val credentials = Credentials(
            baseUrl = server.url("/api/").toString(),
            code = "key",
            clientId = "client",
            clientSecret = "secret",
            resource = "res",
            brand = "W",
            tokenUrl = server.url("/oauth/token").toString(),
        )
        val api = DralaViaApiService(credentials = credentials, serviceProvider = AuthServiceProvider(credentials))

        // The first call runs token t1, then 401, then token t2, then the retry; the second call
        // must reuse t2 with no token request.
        assertEquals(10018, api.minAppVersion("com.hm.weekday"))
        assertEquals(10018, api.minAppVersion("com.hm.weekday"))

        // requestCount is read once, and each takeRequest returns the next recorded request, so
        // the list keeps arrival order.
        val seen = List(server.requestCount) {
            server.takeRequest().let { "${it.requestUrl!!.encodedPath} ${it.getHeader("Authorization")}" }
        }
        assertEquals(
            listOf(
                "/oauth/token null",
                "/api/minimumAppVersion Bearer t1",
                "/oauth/token null",
                "/api/minimumAppVersion Bearer t2",
                "/api/minimumAppVersion Bearer t2",
            ),
            seen,
        )
    }
}
