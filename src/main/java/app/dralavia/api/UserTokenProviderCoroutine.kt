package app.dralavia.api

/**
 * Return type Nothing: every call throws, so no caller ever gets a user token from it.
 */
suspend fun userTokenProvider(): Nothing {
    throw RuntimeException("userTokenProvider unset")
}
