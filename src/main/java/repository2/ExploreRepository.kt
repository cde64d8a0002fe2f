/*
 * Scoped component holding the API service used by the explore extension functions.
 */
package repository2

import app.dralavia.api.DralaViaApiService

class ExploreRepository(val api: DralaViaApiService) : ScopedComponent()
