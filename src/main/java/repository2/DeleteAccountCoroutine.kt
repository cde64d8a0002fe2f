/*
 * Deletes the current user through the API, then resets local user state.
 */
package repository2

internal suspend fun UserRepository.deleteAccount() =
    wrapApiCall<Unit> {
        api.deleteUser(userDetailsState.value?.id!!)
        resetUser()
    }
