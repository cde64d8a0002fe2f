package repository2

import app.dralavia.api.DralaViaApiService

class ProductsRepository internal constructor(private val api: DralaViaApiService) {

    /**
     * Returns the API result as is, with no domain mapping.
     */
    suspend fun searchSuggestions(query: String) = wrapApiCall { api.searchSuggestions(query) }
}
