/*
 * Ignores the previous UserToken and returns a new one whose token field holds the userId given at
 * construction.
 */
package persistence

import app.proto.UserToken

class SaveUserBlock
    constructor(private val userId: String) : suspend (UserToken) -> UserToken {

    override suspend fun invoke(userToken: UserToken): UserToken {
        return UserToken.newBuilder().apply {
            setUserToken(userId)
        }.build()
    }
}
