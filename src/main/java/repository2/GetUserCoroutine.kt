/*
 * Suspend function object that fetches one user by id from the repository's API and maps it to
 * UserDetails.
 */
package repository2

import app.usermapping.UserDetailsMapper
import com.dralavia.sdk.internal.repository.UserDetails

internal class GetUserCoroutine(
    private val repository: UserRepository,
    private val userId: String
) : suspend () -> UserDetails {
    override suspend fun invoke(): UserDetails = UserDetailsMapper.toUserDetails(repository.api.getUser(userId))
}
