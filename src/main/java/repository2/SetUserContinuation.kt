package repository2

import com.dralavia.sdk.internal.repository.UserDetails
import app.usermapping.UserDetailsMapper

suspend fun UserRepository.setUser(token: String): UserDetails{
    val user = UserDetailsMapper.toUserDetails(
        api.getUser(token = token)
    )
    
    // Runs only after getUser succeeds, so a failed lookup stores nothing.
    saveUserToken(token)
    userDetailsState.value = user

    return user
}
