package app.discover

import androidx.lifecycle.viewModelScope
import app.analytics.ItemListInfo
import app.analytics.ShopAction
import app.analytics2.Analytics
import navigation.navigate
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment
import kotlinx.coroutines.launch

/**
 * Listens for clicks on products in the [DiscoverCategoriesFragment].
 */
class ProductClickListener(
    val fragment: DiscoverCategoriesFragment,
) : ProductAdapter.Listener {

    /**
     * A product click toggles the wishlist entry; it runs in viewModelScope, so it is cancelled
     * with the view model.
     */
    override fun onProductClick(product: Product) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.toggleWishlist(product)
        }
    }

    /**
     * The action click logs the item with its list position and current category code before
     * opening product details.
     */
    override fun onProductActionClick(product: Product, position: Int) {
        val itemList = fragment.requireActivity().getString(R.string.sl_ga_browse_results)
        Analytics.instance.logEvent(
            ShopAction.ViewItem(product),
            ItemListInfo(
                listName = itemList,
                categoryName = fragment.viewModel.viewModelState.value.currentCategory.code,
                position = position,
            ),
        )

        fragment.navigate(
            DiscoverCategoriesToDiscoverProductDetails(product = product),
        )
    }
}
