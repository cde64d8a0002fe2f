/*
 * Logs the user out through the API, then resets local user state.
 */
package repository2

internal suspend fun UserRepository.logout() =
    wrapApiCall<Unit> {
        api.logoutUser()
        resetUser()
    }
