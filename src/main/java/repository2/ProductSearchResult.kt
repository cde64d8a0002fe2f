package repository2

import com.dralavia.sdk.internal.repository.Product

/**
 * One page of search results; numProductsTotal counts every match of the search, not only this
 * page.
 */
data class ProductSearchResult(
    val products: List<Product>,
    val numProductsTotal: Int
)
