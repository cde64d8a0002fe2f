/*
 * Loads a product's sizes in viewModelScope and publishes them through the view model's sizes
 * flow. On error it only logs the article number, so the list keeps its previous value.
 */
package app.productdetails

import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.launch
import repository2.ProductSizesCall
import repository2.Resource
import repository2.wrapApiCall
import timber.log.Timber

fun ProductDetailsViewModel.getProductSizes(product: Product) = viewModelScope.launch {
    when(val sizesResponse = wrapApiCall(ProductSizesCall(productRepository, product))) {
        is Resource.Success -> {
            // "NOSIZE" entries are dropped. A response of ["S", "NOSIZE"] emits only [Item("S")].
            mutableSizes.emit(
                sizesResponse.data.filter { it != "NOSIZE" }.map { ProductSize.Item(it) }
            )
        }
        is Resource.Error -> {
            Timber.e("Failed to fetch sizes for product: %s", product.articleNo)
        }
    }
}
