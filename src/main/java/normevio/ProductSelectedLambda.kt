/*
 * Runs on each non-null wishlist emission. It ignores the emitted wishlist and asks the wishlist
 * repository whether the item's product is contained, then copies only isWishlistItem into the
 * current state.
 */
package normevio

import app.shopping.Wishlist
import com.dralavia.sdk.internal.repository.BasketItem

class ProductSelectedLambda(
    private val viewModel: BasketItemInfoDialogViewModel,
    private val basketItem: BasketItem,
) : (Wishlist) -> Unit {
    override fun invoke(wishlist: Wishlist) {
        val state = viewModel.state.value
        val product = basketItem.product
        viewModel.mutableState.tryEmit(
            state.copy(
                isWishlistItem = viewModel.wishlistRepository.containsProduct(product),
            ),
        )
    }
}
