/*
 * Adds the item's product to the wishlist repository, with no state update or event here.
 */
package normevio

import com.dralavia.sdk.internal.repository.BasketItem

internal suspend fun BasketItemInfoDialogViewModel.addToWishlist(basketItem: BasketItem) {
    wishlistRepository.addProduct(basketItem.product)
}
