/*
 * Requests suggestions for a phrase and writes them into state, but only if the screen is still in
 * SEARCH mode when the response arrives.
 */
package app.discover.search

import repository2.Resource
import repository2.getSearchSuggestions

internal suspend fun fetchSearchSuggestions(
    viewModel: DiscoverSearchViewModel,
    searchPhrase: String,
    currentFilters: List<String>?
) {
    val sequenceOfEvents =
        viewModel.searchRepository.getSearchSuggestions(searchPhrase)
    if (viewModel.state.value.searchState == SearchMode.SEARCH) {
        when (sequenceOfEvents) {
            is Resource.Success -> {
                val items = sequenceOfEvents.data.items

                // An empty response falls back to currentFilters, the suggestions captured before
                // the request, so a phrase with no matches keeps the previous list.
                viewModel._state.value = viewModel.state.value.copy(
                    isLoading = false,
                    // do not empty the list of search suggestions if a request returns none
                    searchSuggestions = items.ifEmpty { currentFilters },
                )
            }

            is Resource.Error -> {
                viewModel._state.value = viewModel.state.value.copy(
                    isLoading = false,
                    error = sequenceOfEvents.error,
                )
            }
        }
    }
}
