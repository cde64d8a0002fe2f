package repository2

import app.analytics.ShopAction
import app.analytics2.Analytics
import app.dralavia.api.DralaViaApiService
import app.util2.toDomainWishlist
import com.dralavia.sdk.internal.repository.Product
import app.shopping.Wishlist

class WishlistRepository internal constructor(private val api: DralaViaApiService) {

    suspend fun fetchWishlistFlow(): Wishlist = wrapApiCall {
        // the cached wishlist is reused while its key is still current
        if (cachedWishlist?.first == getKey()) {
            cachedWishlist!!.second
        } else {
            val response = api.getWishlist()
            val wishlist = response.toDomainWishlist()
            wishlist
        }
    }

    suspend fun removeItem(product: Product): Wishlist = wrapApiCall {
        // Logged before the delete call, so the event is recorded even when the call fails.
        Analytics.instance.logEvent(ShopAction.RemoveFromWishlist(product), null)
        // The wishlist comes from the delete response, so no separate fetch is needed.
        api.deleteWishlistItem(product.id).toDomainWishlist()
    }

}
