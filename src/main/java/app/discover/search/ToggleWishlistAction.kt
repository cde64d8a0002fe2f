/*
 * Adds the given product to the wishlist through the wishlist repository.
 */
package app.discover.search

import com.dralavia.sdk.internal.repository.Product

internal suspend fun toggleWishlistAction(viewModel: DiscoverSearchViewModel, product: Product) {
    viewModel.wishlistRepository.addProduct(product)
}
