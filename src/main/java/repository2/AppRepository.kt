/*
 * Scoped component holding the API service that its extension functions call.
 */
package repository2

import app.dralavia.api.DralaViaApiService

class AppRepository(val api: DralaViaApiService) : ScopedComponent()
