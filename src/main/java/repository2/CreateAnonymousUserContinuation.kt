package repository2

import user.toUserDetails

suspend fun UserRepository.createAnonymousUser(): String {
    val token = api.createAnonymousUser()
    val user = api.getUser(token)
    // If getUser throws, neither the details nor the token are stored.
    userDetailsState.value = user.toUserDetails()
    saveUserToken(token)
    return token
}
