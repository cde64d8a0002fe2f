/*
 * Moves the browse screen into a chosen category by replacing the state, logging a browse event
 * and fetching products again.
 */
package app.discover

import app.analytics.ShopAction
import app.analytics2.Analytics
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment

internal class SelectCategoryAction(
    val fragment: DiscoverCategoriesFragment,
    val category: ProductCategory,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        // The category being left is appended to parentsCategories, so the trail grows by one per
        // selection. Products are emptied so the old list is not shown.
        viewModel.mutableState.value =
            viewModel.state.value.copy(

                currentCategory = category,

                parentsCategories = viewModel.state.value.parentsCategories + viewModel.state.value.currentCategory,

                products = emptyList(),
                isLoading = false,

            )

        Analytics.logEvent(
            ShopAction.BrowseCategory(category.code),
            null,
        )

        viewModel.fetchProducts(true)
    }
}
