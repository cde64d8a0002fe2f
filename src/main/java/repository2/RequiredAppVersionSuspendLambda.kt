package repository2

/**
 * Returns api.minAppVersion's result for this app, without mapping.
 */
suspend fun AppRepository.requiredAppVersion(bundleId: String) =
    wrapApiCall { api.minAppVersion(bundleId) }
