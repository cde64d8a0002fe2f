package repository2

import app.api.ApiService

/**
 * ApiService is stored as a private property, unlike LocationRepository, which only receives it.
 */
class ApiRepository(internal val api: ApiService) : ScopedComponent() {
}
