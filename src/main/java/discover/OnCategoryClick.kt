/*
 * Click callback that first clears the fragment's search focus, then navigates to the categories
 * screen for its bound category.
 */
package discover

import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.ui.discover.DiscoverFragment
import navigation.navigate

class OnCategoryClick(
    val fragment: DiscoverFragment,
    val category: ProductCategory,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        fragment.clearSearchFocus()

        fragment.navigate(DiscoverToCategories(category))
    }
}
