package repository2

/**
 * Returns the result of the API's requestUserData call unchanged.
 */
internal class RequestUserDataCoroutine(private val repository: UserRepository) {
    suspend operator fun invoke() =
        repository.api.requestUserData()
}
