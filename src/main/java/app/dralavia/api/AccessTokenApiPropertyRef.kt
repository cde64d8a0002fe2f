package app.dralavia.api

import app.auth.AccessTokenApi
import app.auth.AuthServiceProvider

/**
 * Reads accessTokenApi from the provider on every get() call instead of keeping its own copy.
 */
class AccessTokenApiPropertyRef(private val receiver: AuthServiceProvider) {
    fun get(): AccessTokenApi = receiver.accessTokenApi
}
