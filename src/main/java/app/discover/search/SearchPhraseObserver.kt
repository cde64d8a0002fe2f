/*
 * Classifies each debounced phrase. While in SEARCH mode it records that result and either starts
 * a suggestion fetch or clears the suggestions.
 */
package app.discover.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SearchPhraseObserver(
    private val viewModel: DiscoverSearchViewModel
) : (String) -> Unit {

    override fun invoke(searchPhrase: String) {
        val nextState = when {
            searchPhrase.isEmpty() -> SearchQueryValidity.EMPTY
            // Two or more characters are VALID, for example "ab"; a single character is
            // TOO_FEW_CHARACTERS.
            searchPhrase.length > 1 -> SearchQueryValidity.VALID
            else -> SearchQueryValidity.TOO_FEW_CHARACTERS
        }

        if (viewModel.state.value.searchState == SearchMode.SEARCH) {
            // Captured before the update so fetchSearchSuggestions can fall back to it on an empty
            // response.
            val currentFilters = viewModel.state.value.searchSuggestions

            viewModel._state.value = viewModel.state.value.copy(
                searchPhraseState = nextState,
                // only show loading indicator, if we have no suggestions yet
                isLoading = viewModel.state.value.searchSuggestions == null
            )

            if (nextState == SearchQueryValidity.VALID) {
                viewModel.viewModelScope.launch {
                    fetchSearchSuggestions(viewModel, searchPhrase, currentFilters)
                }
            } else {
                // Short or empty phrases drop the suggestions and the loading flag.
                viewModel._state.value = viewModel.state.value.copy(
                    isLoading = false,
                    searchSuggestions = null
                )
            }
        }
    }
}
