package repository2

import com.dralavia.sdk.internal.repository.Product

internal class ProductSizesCall(
    private val repository: ProductsRepository,
    private val product: Product,
) {

    /**
     * Each invocation asks the remote source again; nothing is cached here.
     */
    suspend operator fun invoke() = repository.remote.getProductSizes(product)
}
