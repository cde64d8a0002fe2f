/*
 * Holds the immutable state of the category browsing screen. Callers never change it in place:
 * they replace it with a copy, as the actions that clear errors and select categories do.
 */
package app.discover

import app.shopping.WishlistItem
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductCategory
import repository2.FetchResult

data class DiscoverCategoriesState(
    val currentCategory: ProductCategory = ProductCategory("", "", emptyList()),

    val parentsCategories: List<ProductCategory> = emptyList(),

    val products: List<Product> = emptyList(),

    val wishlist: List<WishlistItem> = emptyList(),

    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val error: FetchResult? = null,
    /** An adapter position the list is to scroll to, once. */
    val scrollRequest: Int? = null,
)
