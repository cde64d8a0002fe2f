/*
 * Adds the product to the wishlist repository in a coroutine on viewModelScope.
 */
package app.productdetails

import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.launch

fun ProductDetailsViewModel.onWishlistClicked(product: Product) {
    viewModelScope.launch {
        wishlistRepository.addProduct(product)
    }
}
