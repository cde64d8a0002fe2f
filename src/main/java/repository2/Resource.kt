package repository2

sealed class Resource<T> {
    /**
     * A Resource holds either data or a FetchResult, never both.
     */
    class Success<T>(val data: T) : Resource<T>()
    class Error<T>(val error: FetchResult) : Resource<T>()

    /**
     * Runs [action] with the data of a Success and returns this Resource, so calls chain.
     */
    inline fun onSuccess(action: (T) -> Unit): Resource<T> {
        if (this is Success) action(data)
        return this
    }

    /**
     * Runs [action] with the error of an Error and returns this Resource, so calls chain.
     */
    inline fun onError(action: (FetchResult) -> Unit): Resource<T> {
        if (this is Error) action(error)
        return this
    }
}
