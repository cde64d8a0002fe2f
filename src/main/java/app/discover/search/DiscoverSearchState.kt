/*
 * Immutable snapshot of the discover search screen. Its defaults describe the idle start: nothing
 * loading, SEARCH mode, an EMPTY phrase, empty product and wishlist lists, and no error.
 */
package app.discover.search

import app.shopping.WishlistItem
import com.dralavia.sdk.internal.repository.Product
import repository2.FetchResult

data class DiscoverSearchState(
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val searchState: SearchMode = SearchMode.SEARCH,
    val searchSuggestions: List<String>? = null,
    val latestSearchSuggestions: List<String>? = null,
    val searchPhraseState: SearchQueryValidity = SearchQueryValidity.EMPTY,
    val latestSearchPhrase: String = "",
    val products: List<Product> = listOf(),
    val wishlist: List<WishlistItem> = listOf(),
    val error: FetchResult? = null,
)
