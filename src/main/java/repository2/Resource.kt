package repository2

sealed class Resource<T> {
    /**
     * A Resource holds either data or a FetchResult, never both.
     */
    class Success<T>(val data: T) : Resource<T>()
    class Error<T>(val error: FetchResult) : Resource<T>()
}
