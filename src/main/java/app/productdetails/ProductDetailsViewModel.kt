package app.productdetails

import android.app.Application
import app.scanner.BaseViewModel
import app.shopping.Wishlist
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import repository2.ProductsRepository
import repository2.WishlistRepository

class ProductDetailsViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Both repositories are resolved lazily from the service locator on first use.
     */
    internal val productRepository: ProductsRepository by lazy { serviceLocator.productsRepository() }
    val wishlistRepository: WishlistRepository by lazy { serviceLocator.wishlistRepository() }
    /**
     * Reading the wishlist here resolves wishlistRepository as soon as the view model is built.
     */
    val wishlistState: StateFlow<Wishlist> = wishlistRepository.wishlist

    /**
     * Starts empty until getProductSizes emits.
     */
    internal val mutableSizes = MutableStateFlow(emptyList<SizeItemState>())
    val sizes: StateFlow<List<SizeItemState>> = mutableSizes
}
