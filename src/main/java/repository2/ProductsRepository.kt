/*
 * Fetches product data through the API service, returning search results as a Resource built by
 * wrapApiCall. searchProducts passes the requested page to the API, maps each item with
 * ProductMapper and keeps only products that have an image. Remote looks up sizes for a single
 * product.
 */
package repository2

import com.dralavia.sdk.internal.repository.Product
import app.dralavia.api.DralaViaApiService
import java.util.Locale

class ProductsRepository internal constructor(internal val api: DralaViaApiService) : ScopedComponent() {
    internal val remote = Remote(api)

    suspend fun searchProducts(
        searchString: String,
        numberOfRecordsPerPage: String,
        skipNumberOfRecords: String
    ): Resource<ProductSearchResult> =
        wrapApiCall {
            // isValid is passed as the predicate. numProductsTotal is the API's count, taken before
            // the image filter, so it can exceed products.size.
            remote.api.getDiscoverItemsBySearch(searchString, numberOfRecordsPerPage, skipNumberOfRecords, ProductMapper::isValid).let {
                ProductSearchResult(
                    products = it.items.map { slapiItem ->
                        ProductMapper.toProduct(
                            slapiItem
                        )
                    }.filter { product -> product.hasImage() },
                    numProductsTotal = it.totalCount
                )
            }
        }

    class Remote(val api: DralaViaApiService) {

        /**
         * Sizes come from the API when articleNo is set; otherwise the product's own sizeName is
         * used, upper-cased, or an empty list if it is null.
         */
        suspend fun getProductSizes(product: Product): List<String> {
            return product.articleNo?.let { api.fetchArticleSizes(articleNo = it, season = product.slapiSeason) }
                ?: listOf(product.sizeName?.uppercase(Locale.US)).filterNotNull()
        }
    }
}
