package repository2

import api.ApiService

/**
 * Holds the api used by extensions such as getRequiredAppVersion.
 */
class AppRepository(val api: ApiService) : ScopedComponent()
