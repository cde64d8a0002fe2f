/*
 * Display data for one product card: the product, its wishlist flag and grid offset.
 */
package app.discover

import com.dralavia.sdk.internal.repository.Product

data class ProductItem(
    val product: Product,
    val isWishList: Boolean,
    val itemCountBeforeProducts: Int = 0,
)
