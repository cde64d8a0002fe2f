/*
 * Sorts failed fetches into one sealed family of failure kinds, each carrying the exception behind
 * it. Every subclass passes its exception up as cause, so cause and exception hold the same
 * object. Because the family is sealed, a when over Failure can cover every case without an else
 * branch.
 */
package repository2

sealed class FetchResult(val cause: Exception) {

    abstract val exception: Exception

    sealed class Failure(cause: Exception) : FetchResult(cause) {
        data class BadRequest(override val exception: Exception) : Failure(exception)
        data class Unauthorized(override val exception: Exception) : Failure(exception)
        data class NotFound(override val exception: Exception) : Failure(exception)
        data class Generic(override val exception: Exception) : Failure(exception)
        data class ServerError(override val exception: Exception) : Failure(exception)
        data class NetworkInterrupted(override val exception: Exception) : Failure(exception)
        data class HttpError(override val exception: Exception) : Failure(exception)
        data class FailedToParse(override val exception: Exception) : Failure(exception)
    }
}
