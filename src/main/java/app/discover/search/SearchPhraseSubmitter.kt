/*
 * Submits the search field's current text to the fragment's view model whenever invoked, reading
 * both at call time.
 */
package app.discover.search

import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment

class SearchPhraseSubmitter(private val fragment: DiscoverSearchFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        with(fragment.binding) { viewModel.onSearchPhraseSubmitted(searchInput.text.toString()) }
    }
}
