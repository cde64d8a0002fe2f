/*
 * Creates an anonymous user via the API, fetches that user with the new token, publishes its
 * mapped details, then saves and returns the token.
 */
package repository2

import app.usermapping.UserDetailsMapper

internal class CreateAnonymousUserContinuation(private val repository: UserRepository) : suspend () -> String {
    override suspend fun invoke(): String = with(repository) {
        val token = api.createAnonymousUser()!!
        val user = api.getUser(token)
        userDetailsState.value = UserDetailsMapper.toUserDetails(user)
        saveUserToken(token)
        token
    }
}
