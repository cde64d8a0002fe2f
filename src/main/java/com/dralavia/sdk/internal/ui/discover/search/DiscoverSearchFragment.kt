/*
 * Runs the discover search screen on top of DiscoverSearchViewModel. onViewCreated binds the
 * layout and wires up the suggestion list, the two-column results grid, the input's listeners and
 * the search button, then seeds the input and collects the view model's state. Typing, submitting
 * and suggestion taps reach the view model. Each state emission decides which list is visible,
 * whether the progress and empty views show, and what both lists contain. Reaching the bottom of
 * the grid while nothing is loading asks the view model for the next page.
 */
package com.dralavia.sdk.internal.ui.discover.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Screen
import app.analytics2.Analytics
import app.discover.CategorySpanSizeLookup
import app.discover.ProductAdapter
import app.discover.ProductItem
import app.discover.ProductListItem
import app.discover.search.DiscoverSearchViewModel
import app.discover.search.FragmentTouchListener
import app.discover.search.SearchEditorActionListener
import app.discover.search.SearchListItem
import app.discover.search.SearchMode
import app.discover.search.SearchPhraseSubmitter
import app.discover.search.SearchResultsListener
import app.discover.search.SearchSuggestionsAdapter
import app.discover.search.SearchTextWatcher
import com.dralavia.sdk.databinding.SlFragmentDiscoverySearchBinding
import com.hm.weekday.R
import flows.collectIn
import views.showWord

/**
 * Search of the discover tab, opened with the text typed there (argument "query"): suggestions
 * while typing, the results of a submitted phrase, paged as the list reaches its end.
 */
class DiscoverSearchFragment : Fragment(R.layout.sl_fragment_discovery_search) {

    val viewModel: DiscoverSearchViewModel by viewModels()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SlFragmentDiscoverySearchBinding

    override fun onResume() {
        super.onResume()
        Analytics.logScreen(Screen.DiscoverSearch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SlFragmentDiscoverySearchBinding.bind(view)

        // A tapped suggestion fills the input and submits that text straight away, without waiting
        // for a keyboard action.
        val suggestionsAdapter = SearchSuggestionsAdapter(requireContext()) { suggestion ->
            binding.searchInput.setText(suggestion)
            viewModel.onSearchPhraseSubmitted(suggestion)
        }
        binding.suggestionsList.adapter = suggestionsAdapter
        val productAdapter = ProductAdapter(requireContext(), SearchResultsListener(this))
        binding.resultsList.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            // the loader row before the products spans both columns
            spanSizeLookup = CategorySpanSizeLookup(1)
        }
        binding.resultsList.adapter = productAdapter
        binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) turns false once the grid's bottom is reached. The two
                // loading flags stop repeated scroll callbacks from requesting another page while
                // one is still loading.
                val state = viewModel.state.value
                if (!recyclerView.canScrollVertically(1) && !state.isLoading && !state.isLoadingMore) {
                    viewModel.loadMore()
                }
            }
        })

        binding.searchInput.setOnTouchListener(FragmentTouchListener(this, 0))
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.searchButton.setOnClickListener { SearchPhraseSubmitter(this)() }
        binding.searchButton.showWord()
        // Only an empty input takes the query argument, and a missing argument leaves it empty.
        // The cursor is then placed after the text.
        if (binding.searchInput.text.isEmpty()) {
            binding.searchInput.setText(arguments?.getString("query"))
            binding.searchInput.setSelection(binding.searchInput.text.length)
        }
        // The watcher is added after the seeding setText, so that setText does not trigger it. The
        // starting text is instead passed to the view model once, directly, on the next line.
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        viewModel.onSearchPhraseChanged(binding.searchInput.text.toString())
        binding.searchInput.requestFocus()

        collectIn(viewModel.state) { state ->
            val showsResults = state.searchState == SearchMode.DISPLAY_SEARCH_RESULT
            binding.progressBar.isVisible = state.isLoading
            binding.suggestionsList.isVisible = !showsResults
            binding.resultsList.isVisible = showsResults
            binding.emptyView.isVisible = showsResults && !state.isLoading && state.products.isEmpty()
            suggestionsAdapter.submitList(state.searchSuggestions.orEmpty().map(SearchListItem::SearchItem))
            // One Loading row carrying isLoadingMore always comes before the products. A product
            // is marked saved when any wishlist entry has the same articleNo, which means the
            // wishlist is scanned once per product.
            productAdapter.submitList(
                listOf(ProductListItem.Loading(state.isLoadingMore)) + state.products.map { product ->
                    val isSaved = state.wishlist.any { it.item.articleNo == product.articleNo }
                    ProductListItem.Item(ProductItem(product, isSaved, 1))
                }
            )
        }
    }
}
