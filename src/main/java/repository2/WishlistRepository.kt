package repository2

import app.shopping.Wishlist
import app.dralavia.api.DralaViaApiService
import app.util2.toDomainWishlist
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2

/**
 * The WishlistRepository is responsible for cloud communication for the [Wishlist].
 * It does the following:
 *   - Fetch from cloud
 */
class WishlistRepository internal constructor(
    internal val api: DralaViaApiService,
) : ScopedComponent() {
    // Last fetched wishlist together with the key it was fetched for
    internal var cachedWishlist: Pair<String, Wishlist>? = null

    private val mutableWishlist = MutableStateFlow<Wishlist?>(null)
    val wishlist: StateFlow<Wishlist?> = mutableWishlist

    // Lock around wishlist fetches and locked updates
    private val mutex = Mutex()

    /**
     * Fetches the user's wishlist, reusing the cached one while the key is unchanged; answers the
     * result.
     */
    suspend fun fetchWishlist(): Resource<Wishlist> = mutex.withLock {
        // compare the cached key with the current one
        if (cachedWishlist?.first == getKey()) {
            // fetch in-memory version
            mutableWishlist.emit(cachedWishlist!!.second)
            Resource.Success(cachedWishlist!!.second)
        } else {
            // fetch from the network
            updateWishlist {
                api.getWishlist().toDomainWishlist()
            }
        }
    }

    /**
     * The key changes when the user token or store id changes; a missing one reads "null" (the
     * fetch then fails in the API call, which needs both, and answers its error).
     */
    internal suspend fun getKey() =
        "${api.userTokenProvider()}" +
            "${api.storeIdProvider()}"

    /**
     * False when the wishlist is null or empty.
     */
    fun containsProduct(product: Product) = wishlist.value?.items
        ?.takeIf { it.isNotEmpty() }
        ?.any {
            it.item.articleNo == product.articleNo &&
                it.item.season == product.slapiSeason.orEmpty()
        }
        ?: false

    /**
     * Works as a toggle: removes the product if it is listed, otherwise adds it.
     */
    suspend fun addProduct(product: Product) {
        // look for the product in the wishlist
        val cartItem = wishlist.value?.items?.find {
            it.item.articleNo == product.articleNo &&
                it.item.season == product.slapiSeason.orEmpty()
        }
        val cartProduct = cartItem?.item?.let(ProductMapper::toProduct)

        if (cartProduct != null) {
            // remove the product
            updateWishlistWithLock {
                removeProductFromWishlistWithRetry(cartProduct)
            }
        } else {

            // Without an articleNo nothing is added; only a warning is logged.
            if (product.articleNo.isNullOrEmpty()) {
                Logger2.w("Could not add $product to wishlist: No articleNo found!")
            } else {
                updateWishlistWithLock {
                    addProductToWishlist(product)
                }
            }
        }
    }

    private suspend fun updateWishlist(block: suspend () -> Wishlist): Resource<Wishlist> {
        // The key is read before the call, so the cached result stays tied to the user and store
        // it was fetched for.
        val currentKey = getKey()

        // Clear the cached wishlist
        cachedWishlist = null

        val result = wrapApiCall {
            block()
        }.onSuccess {
            cachedWishlist = currentKey to it
        }

        // Emits null when the call failed, because the cache was cleared above.
        mutableWishlist.emit(cachedWishlist?.second)
        return result
    }

    /**
     * Mutex is not reentrant, so fetchWishlist, which already holds it, must call updateWishlist
     * directly.
     */
    private suspend fun updateWishlistWithLock(block: suspend () -> Wishlist) =
        mutex.withLock {
            updateWishlist { block() }
        }
}
