/*
 * Runs a network call on the IO dispatcher and turns its outcome into a Resource: the value as
 * Success, or a recognised exception as an Error whose FetchResult.Failure keeps that exception.
 * Each caught exception is logged at debug level before mapping.
 */
package repository2

import com.dralavia.slapi.api.SlapiException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

@Suppress("TooGenericExceptionCaught")
internal suspend fun <T> wrapApiCall(
    block: suspend () -> T
): Resource<T> {
    // Because block runs on Dispatchers.IO, callers may start this from the main thread, and the
    // result comes back in their own context.
    return withContext(Dispatchers.IO) {
        // Only the exception types below become Resource.Error; any other exception reaches the
        // caller.
        try {
            Resource.Success(block())
        } catch (slapiException: SlapiException) {
            Timber.d(slapiException)
            // A SlapiException maps 401 to Unauthorized and 404 to NotFound; any other code, such
            // as 403 or 500, becomes ServerError.
            when (slapiException.statusCode) {
                401 -> Resource.Error(
                    FetchResult.Failure.Unauthorized(
                        slapiException
                    )
                )
                404 -> Resource.Error(
                    FetchResult.Failure.NotFound(
                        slapiException
                    )
                )
                else -> Resource.Error(
                    FetchResult.Failure.ServerError(
                        slapiException
                    )
                )
            }
        } catch (exception: HttpException) {
            Timber.d(exception)
            // HTTP codes are split more finely than in the SlapiException branch, so 500 is
            // ServerError while 503 or 403 falls to HttpError.
            when (exception.code()) {
                400 -> Resource.Error(
                    FetchResult.Failure.BadRequest(
                        exception
                    )
                )
                401 -> Resource.Error(
                    FetchResult.Failure.Unauthorized(
                        exception
                    )
                )
                404 -> Resource.Error(
                    FetchResult.Failure.NotFound(
                        exception
                    )
                )
                500 -> Resource.Error(
                    FetchResult.Failure.ServerError(
                        exception
                    )
                )
                else -> Resource.Error(
                    FetchResult.Failure.HttpError(
                        exception
                    )
                )
            }
        } catch (exception: JsonEncodingException) {
            // Malformed JSON; caught before IOException, which Moshi's exception extends.
            Timber.d(exception)
            Resource.Error(FetchResult.Failure.FailedToParse(exception))
        } catch (exception: IOException) {
            Timber.d(exception)
            // Any other IOException, such as a dropped connection or socket timeout, is reported
            // as NetworkInterrupted.
            Resource.Error(FetchResult.Failure.NetworkInterrupted(exception))
        } catch (exception: JSONException) {
            Timber.d(exception)
            // JSONException, JsonDataException and JsonEncodingException all end as FailedToParse,
            // so callers cannot tell them apart by failure type.
            Resource.Error(FetchResult.Failure.FailedToParse(exception))
        } catch (exception: JsonDataException) {
            // Well-formed JSON that does not fit the model.
            Timber.d(exception)
            Resource.Error(FetchResult.Failure.FailedToParse(exception))
        } catch (exception: IllegalArgumentException) {
            // A call made without what it needs (the API's "UserToken must be set ...", when the
            // stored user was cleared while screens were alive).
            Timber.d(exception)
            // Coroutine cancellation is an IllegalStateException rather than an
            // IllegalArgumentException, so it is not caught here and still propagates.
            Resource.Error(FetchResult.Failure.Generic(exception))
        }
    }
}
