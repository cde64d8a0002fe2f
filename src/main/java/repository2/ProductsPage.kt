package repository2

import com.dralavia.sdk.internal.repository.Product

/**
 * One page of a category's products; total counts every product of the category.
 */
data class ProductsPage(
    val products: List<Product>,
    val total: Int
)
