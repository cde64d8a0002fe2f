/*
 * Packages a product-sizes lookup as a suspend function object that other code can hold and invoke
 * later.
 */
package repository2

import com.dralavia.sdk.internal.repository.Product

internal class ProductSizesCall(
    private val repository: ProductsRepository,
    private val product: Product,
) : suspend () -> List<String> {

    /**
     * Each call goes straight to the repository's remote source, with no caching here.
     */
    override suspend fun invoke() = repository.remote.getProductSizes(product)
}
