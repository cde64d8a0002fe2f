/*
 * Fetches search suggestions for a query inside wrapApiCall.
 */
package repository2

suspend fun ProductsRepository.getSearchSuggestions(query: String) = wrapApiCall { api.getSearchSuggestions(query) }
