package repository2

import com.dralavia.sdk.internal.repository.UserDetails
import app.usermapping.UserDetailsMapper

suspend fun  UserRepository.verifyUser(token: String): UserDetails{
    val user = UserDetailsMapper.toUserDetails(
        api.verifyUser(token = token)
    )

    // Saves the token returned by verification, not the token passed in.
    saveUserToken(user.userToken)
    userDetailsState.value = user

    return user
}
