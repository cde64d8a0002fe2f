/*
 * Immutable wishlist screen state; the view model replaces it through copy on each update.
 */
package wishlist

import app.shopping.Wishlist

import repository2.FetchResult

data class WishlistState(
    val wishlist: Wishlist? = null,
    val isLoading: Boolean = false,
    val isDataLoaded: Boolean = false,
    val error: FetchResult? = null,
)
