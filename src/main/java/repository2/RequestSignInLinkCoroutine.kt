/*
 * Callable that asks the API to send a sign-in link to the stored email.
 */
package repository2

internal class RequestSignInLinkCoroutine(private val repository: UserRepository, private val email: String) {
    suspend operator fun invoke() {
       repository.api.requestSignInLink( email = email)
    }
}
