/*
 * Immutable discover screen snapshot: selected categories, top category rows, optional fetch
 * error, loading flag.
 */
package discover

import com.dralavia.sdk.internal.repository.ProductCategory
import repository2.FetchResult

data class DiscoverState(
    val selectedCategoryItems: List<ProductCategory> = listOf(),
    val topCategories: List<CategoryTopItem> = listOf(),
    val error: FetchResult? = null,
    val isLoading: Boolean = false,
)
