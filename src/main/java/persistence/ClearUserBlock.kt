/*
 * Ignores the incoming UserToken and always returns the protobuf default instance.
 */
package persistence

import app.proto.UserToken

class ClearUserBlock
    constructor() : suspend (UserToken) -> UserToken {

    override suspend fun invoke(userToken: UserToken): UserToken {
        return UserToken.getDefaultInstance()
    }
}
