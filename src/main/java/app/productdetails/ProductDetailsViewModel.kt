/*
 * Holds the product-details screen's repositories, its wishlist stream and a sizes list. The
 * getProductSizes and onWishlistClicked extensions fill and change these.
 */
package app.productdetails

import android.app.Application
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import app.shopping.Wishlist
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import repository2.ProductsRepository
import repository2.WishlistRepository

class ProductDetailsViewModel(app: Application) : BaseViewModel<Any>(app) {

    internal val productRepository: ProductsRepository by lazy { repositoryProvider.productsRepository() }
    val wishlistRepository: WishlistRepository by lazy { repositoryProvider.wishlistRepository() }
    /**
     * Reading wishlistRepository here forces its lazy creation while the view model is being
     * constructed.
     */
    val wishlistState: StateFlow<Wishlist?> = wishlistRepository.wishlist

    /**
     * Internal so that the getProductSizes extension can emit into it; the list starts empty until
     * a fetch succeeds.
     */
    internal val mutableSizes = MutableStateFlow(emptyList<ProductSize>())
    val sizes: StateFlow<List<ProductSize>> = mutableSizes

    /**
     * Matches on articleNo only. A null wishlist counts as empty, so the result is false.
     */
    fun isWishlisted(product: Product): Boolean =
        wishlistState.value?.items.orEmpty().any { it.item.articleNo == product.articleNo }
}
