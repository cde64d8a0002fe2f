/*
 * Backs a product search screen: typed phrases pass a 250 ms debounce into SearchPhraseObserver,
 * and submits or page requests run coroutines that call the products repository and write into one
 * DiscoverSearchState flow. The helper files read and write _state, resultOffset and hasMorePages
 * directly, so those fields are state shared with them. searchState decides which responses apply:
 * suggestions in SEARCH, result pages in DISPLAY_SEARCH_RESULT.
 */
package app.discover.search

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.ShopAction
import app.analytics2.Analytics
import app.scanner.repositoryProvider
import app.shopping.Wishlist
import com.dralavia.sdk.internal.repository.Product
import app.scanner.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import repository2.ProductsRepository
import repository2.Resource
import repository2.StoreRepository
import repository2.WishlistRepository
import app.util.collectWith

class DiscoverSearchViewModel(
    app: Application,
) : BaseViewModel<Any>(app) {

    /**
     * Internal so the observers and helper functions in this package can replace the state.
     */
    @JvmField
    internal val _state = MutableStateFlow(DiscoverSearchState())
    /**
     * Read-only view of the same flow, for the UI.
     */
    @JvmField
    val state: StateFlow<DiscoverSearchState> = _state

    internal val searchRepository: ProductsRepository by lazy { repositoryProvider.productsRepository() }
    val sessionRepository: StoreRepository by lazy { repositoryProvider.storeRepository() }
    val wishlistRepository: WishlistRepository by lazy { repositoryProvider.wishlistRepository() }
    /**
     * Reading wishlistRepository here resolves its lazy delegate during construction; a null
     * wishlist becomes an empty list in init.
     */
    internal val filtersFlow: StateFlow<Wishlist?> = wishlistRepository.wishlist

    /**
     * extraBufferCapacity 1 lets tryEmit succeed from non-suspending callers while the collector
     * is busy; once that slot is full tryEmit returns false and the phrase is dropped.
     */
    internal val searchQuery = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Only a phrase followed by 250 ms without another emission is passed on.
     */
    private val debouncedQuery: Flow<String> = searchQuery.debounce(250)

    private val suggestionQueryInput = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val debouncedSuggestionQuery: Flow<Unit> = suggestionQueryInput.debounce(250)

    /**
     * Offset of the next page to request, advanced by 75 per successful page.
     */
    internal var resultOffset = 0
    internal var hasMorePages = true

    init {
        collectWith(sessionRepository.currentStore) { session ->
            // clear previous search results when the store changes
            if (_state.value.products.isNotEmpty()) {
                // Clearing happens only when results exist, and it also returns to SEARCH mode so
                // suggestion handling resumes.
                _state.value = _state.value.copy(
                    products = emptyList(),
                    searchState = SearchMode.SEARCH,
                    latestSearchPhrase = "",
                    latestSearchSuggestions = null
                )
            }
        }
        collectWith(debouncedSuggestionQuery, LoadMoreObserver(this))

        collectWith(debouncedQuery, SearchPhraseObserver(this))
        collectWith(filtersFlow) {
            _state.value = _state.value.copy(wishlist = it?.items ?: emptyList())
        }
    }

    fun onSearchPhraseChanged(searchPhrase: String) {
        searchQuery.tryEmit(searchPhrase)
    }

    fun onSearchPhraseSubmitted(searchPhrase: String) {
        viewModelScope.launch(block = SubmitSearchJob(searchPhrase, this))
    }

    /** Asks for the next page of results (see [LoadMoreObserver]). */
    fun loadMore() {
        // Passes through the 250 ms debounce, so repeated calls collapse into one LoadMoreObserver
        // run.
        suggestionQueryInput.tryEmit(Unit)
    }

    fun toggleWishlist(product: Product) {
        viewModelScope.launch { toggleWishlistAction(this@DiscoverSearchViewModel, product) }
    }

    fun resetState() {
        // resultOffset and hasMorePages are not touched here; only searchProducts resets them.
        _state.value = DiscoverSearchState()
    }

    internal fun searchProducts(query: String, isSuggestedSearch: Boolean) {
        // A new query restarts paging from the first page.
        resultOffset = 0
        hasMorePages = true
        viewModelScope.launch {
            val sequenceOfEvents = searchRepository.searchProducts(
                query, NUMBER_OF_PRODUCTS_PER_PAGE.toString(), "0"
            )
            // only display search results, when we are in search mode
            if (state.value.searchState == SearchMode.DISPLAY_SEARCH_RESULT) {
                // The response is dropped if the screen went back to SEARCH mode while the request
                // ran.
                when (sequenceOfEvents) {
                    is Resource.Success -> {
                        resultOffset = NUMBER_OF_PRODUCTS_PER_PAGE
                        // Example: a total of 200 gives true (75 < 200); a total of exactly 75
                        // gives false, so loadMore fetches nothing.
                        hasMorePages =
                            NUMBER_OF_PRODUCTS_PER_PAGE < sequenceOfEvents.data.numProductsTotal

                        // distinctBy keeps the first product for each articleNo.
                        val products = sequenceOfEvents.data.products
                            .distinctBy { it.articleNo }

                        _state.value = _state.value.copy(
                            isLoading = false,
                            isLoadingMore = false,
                            products = products,
                            latestSearchPhrase = query,
                        )

                        Analytics.logEvent(ShopAction.Search(query, isSuggestedSearch), null)
                    }

                    is Resource.Error -> {
                        // On failure the previous products stay in place.
                        _state.value = _state.value.copy(
                            isLoading = false,
                            isLoadingMore = false,
                            latestSearchPhrase = query,
                            error = sequenceOfEvents.error,
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used both as the page size and as the offset step.
         */
        internal const val NUMBER_OF_PRODUCTS_PER_PAGE = 75
    }
}
