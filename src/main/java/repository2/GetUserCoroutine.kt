package repository2

import usermapper.toUserDetails

internal suspend fun UserRepository.getUser(userId: String) =
    wrapApiCall { api.getUser(userId).toUserDetails() }
