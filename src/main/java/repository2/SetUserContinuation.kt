/*
 * Fetches the user for a token, maps it to UserDetails, saves the token and publishes the user to
 * userDetailsState.
 */
package repository2

import com.dralavia.sdk.internal.repository.UserDetails
import app.usermapping.UserDetailsMapper

internal class SetUserContinuation(
    private val repository: UserRepository,
    private val token: String
) : suspend () -> UserDetails {
    override suspend fun invoke(): UserDetails = with(repository) {
        val user = UserDetailsMapper.toUserDetails(
            api.getUser(token)
        )

        // This runs only after getUser and mapping succeed, so a failed lookup leaves the stored
        // token and state unchanged.
        saveUserToken(token)
        userDetailsState.value = user

        user
    }
}
