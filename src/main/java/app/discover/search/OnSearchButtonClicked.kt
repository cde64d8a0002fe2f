package app.discover.search

import kotlinx.coroutines.delay

internal suspend fun onSearchButtonClicked(viewModel: DiscoverSearchViewModel, searchPhrase: String) {
    // wait as long as the search phrase debounce
    delay(250L)

    // If the phrase matches the last search, the mode changes and no new request is made. An
    // invalid new phrase does nothing.
    when {
        // search button `tapped`: look for duplicate search phrase and show result state, if possible
        searchPhrase == viewModel.state.value.latestSearchPhrase -> {
            viewModel._state.emit(
                viewModel.state.value.copy(
                    searchState = SearchMode.DISPLAY_SEARCH_RESULT,
                )
            )
        }

        viewModel.state.value.searchPhraseState == SearchQueryValidity.VALID -> {
            viewModel._state.emit(
                viewModel.state.value.copy(
                    searchState = SearchMode.DISPLAY_SEARCH_RESULT,
                    isLoading = true,
                    products = emptyList(),
                )
            )
            // The mode is set first, because searchProducts discards results unless
            // DISPLAY_SEARCH_RESULT is active.
            viewModel.searchProducts(searchPhrase, isSuggestedSearch = false)
        }
    }
}
