package repository2

import api.ApiService

/**
 * Holds only the api. Its scope and lifecycle hooks come from ScopedComponent.
 */
class SessionRepository(val api: ApiService) : ScopedComponent() {

}
