package repository2

import app.dralavia.api.DralaViaApiService

/**
 * The api is stored as a property, unlike LocationRepository, which only receives it.
 */
class ApiRepository(internal val api: DralaViaApiService) : ScopedComponent() {
}
