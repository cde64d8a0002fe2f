/*
 * Logs an add-to-wishlist event, then creates the item remotely and returns the response as a
 * domain wishlist.
 */
package repository2

import app.analytics.ShopAction
import app.analytics2.Analytics
import app.util2.toDomainWishlist
import com.dralavia.sdk.internal.repository.Product

internal suspend fun WishlistRepository.addProductToWishlist(product: Product) = run {
    Analytics.logEvent(ShopAction.AddToWishlist(product), null)
    // A null articleNo throws here, after the event has already been logged.
    api.createWishlistItem(
        product.articleNo!!,
        product.slapiSeason ?: ""
    ).toDomainWishlist()
}
