package app.dralavia.api

import app.auth.AuthServiceProvider
import app.auth.OAuthTokenApi

/**
 * Reads the token service from the provider on every get() call instead of keeping its own copy.
 */
class AccessTokenApiPropertyRef(private val receiver: AuthServiceProvider) {
    fun get(): OAuthTokenApi = receiver.authService.value
}
