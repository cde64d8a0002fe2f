package repository2

import com.dralavia.sdk.internal.repository.UserDetails
import app.usermapping.UserDetailsMapper

internal class VerifyUserContinuation(
    private val repository: UserRepository,
    private val code: String
) : suspend () -> UserDetails {
    override suspend fun invoke(): UserDetails = with(repository) {
        val user = UserDetailsMapper.toUserDetails(
            api.verifyUser(code)!!
        )

        // Saves the token returned by verification, not the code passed in.
        saveUserToken(user.userToken)
        userDetailsState.value = user

        user
    }
}
