package repository2

internal suspend fun UserRepository.logoutUser() =
    wrapApiCall<Unit> {
        api.logoutUser()
        // Local user state is reset only after the logout call returns.
        resetUser()
    }
