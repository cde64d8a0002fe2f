/*
 * Routes taps on products in the category list. A plain tap hands the product to the view model's
 * wishlist handling. An action tap logs a view-item analytics event and then opens the product
 * details screen.
 */
package app.discover

import app.analytics.ItemListInfo
import app.analytics.ShopAction
import app.analytics2.Analytics
import navigation.navigate
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment

/**
 * Listens for clicks on products in the [DiscoverCategoriesFragment].
 */
class ProductClickListener(
    val fragment: DiscoverCategoriesFragment,
) : ProductAdapter.Listener {

    override fun onProductClick(product: Product) {
        fragment.viewModel.onWishlistClicked(product)
    }

    override fun onProductActionClick(product: Product, position: Int) {
        val itemList = fragment.requireActivity().getString(R.string.sl_ga_browse_results)
        // The list id is the current category's code and the index is the tapped adapter position,
        // so the event records where the product was shown.
        Analytics.logEvent(
            ShopAction.ViewItem(product),
            ItemListInfo(
                listId = fragment.viewModel.state.value.currentCategory.code,
                listName = itemList,
                itemIndex = position,
            ),
        )

        fragment.navigate(
            DiscoverCategoriesToDiscoverProductDetails(product = product),
        )
    }
}
