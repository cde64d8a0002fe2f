/*
 * Checks how wrapApiCall maps a throwing block to a FetchResult failure. A SlapiException with 404
 * gives NotFound, a Retrofit HttpException with 503 gives HttpError, an IOException gives
 * NetworkInterrupted, and Moshi parse failures give FailedToParse. failureOf runs the block with
 * runBlocking, asserts a Resource.Error and returns its error for the type check.
 */
package repository2

import com.dralavia.slapi.api.SlapiException
import com.dralavia.slapi.common.BigDecimalAdapter
import com.dralavia.slapi.model.SlapiBasket
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class WrapApiCallTest {

    private fun failureOf(block: suspend () -> Any?): FetchResult = runBlocking {
        val result = wrapApiCall(block)
        assertTrue("expected an error, got $result", result is Resource.Error)
        (result as Resource.Error).error
    }

    @Test
    fun notFoundFromTheBackendIsNotFound() {
        assertTrue(failureOf { throw SlapiException(404, null) } is FetchResult.Failure.NotFound)
    }

    @Test
    fun unlistedHttpStatusIsHttpError() {
        val response = Response.error<Any>(503, "unavailable".toResponseBody(null))
        assertTrue(failureOf { throw HttpException(response) } is FetchResult.Failure.HttpError)
    }

    @Test
    fun ioFailureIsNetworkInterrupted() {
        assertTrue(failureOf { throw IOException("connection reset") } is FetchResult.Failure.NetworkInterrupted)
    }

    @Test
    fun badJsonFailsToParse() {
        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(SlapiBasket::class.java)
        // The first input is well-formed JSON that carries only an id. The second is cut off
        // mid-object. Both must map to FailedToParse.
        assertTrue(failureOf { adapter.fromJson("""{"id": "b1"}""") } is FetchResult.Failure.FailedToParse)
        assertTrue(failureOf { adapter.fromJson("""{id: """) } is FetchResult.Failure.FailedToParse)
    }
}
