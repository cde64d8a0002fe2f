package repository2

/**
 * Returns api.minAppVersion's result for this platform as is, without mapping or wrapping.
 */
suspend fun AppRepository.getRequiredAppVersion(platform: String) =
    api.minAppVersion(platform)
