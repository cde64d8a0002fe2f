/*
 * Wishlist operations on WishlistRepository. Fetching reuses the cached wishlist when its stored
 * key equals getKey(), and calls the API otherwise. Removal logs an analytics event, deletes the
 * item and converts the returned wishlist.
 */
package repository2

import app.analytics.ShopAction
import app.analytics2.Analytics
import app.util2.toDomainWishlist
import com.dralavia.sdk.internal.repository.Product
import app.shopping.Wishlist

internal suspend fun WishlistRepository.fetchWishlistFlow(): Resource<Wishlist> = wrapApiCall {
    // the cached wishlist is reused while its key is still current
    val cached = cachedWishlist
    if (cached?.first == getKey()) {
        cached!!.second
    } else {
        val response = api.getWishlist()
        val wishlist = response.toDomainWishlist()
        wishlist
    }
}

internal suspend fun WishlistRepository.removeProductFromWishlistWithRetry(product: Product): Wishlist {
    Analytics.logEvent(ShopAction.RemoveFromWishlist(product), null)
    return api.deleteWishlistItem(product.id).toDomainWishlist()
}
