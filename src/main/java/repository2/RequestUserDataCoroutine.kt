package repository2

/**
 * Asks the API to mail the user their data.
 */
internal suspend fun UserRepository.requestUserData() =
    wrapApiCall { api.requestUserData() }
