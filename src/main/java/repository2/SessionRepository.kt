/*
 * Scoped component that holds the API service and has no members of its own.
 */
package repository2

import app.dralavia.api.DralaViaApiService

class SessionRepository(val api: DralaViaApiService) : ScopedComponent() {

}
