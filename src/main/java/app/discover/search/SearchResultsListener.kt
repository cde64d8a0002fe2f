/*
 * Handles taps on the search results list. A product tap toggles that product in the wishlist, and
 * an action tap logs analytics and then opens product details.
 */
package app.discover.search

import app.analytics.ItemListInfo
import app.analytics.ShopAction
import app.analytics2.Analytics
import app.discover.ProductAdapter
import navigation.navigate
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment

class SearchResultsListener(private val fragment: DiscoverSearchFragment) : ProductAdapter.Listener {
    override fun onProductClick(product: Product) {
        fragment.viewModel.toggleWishlist(product)
    }

    override fun onProductActionClick(product: Product, position: Int) {
        // Logged before navigating; the list id is the latest search phrase from the current
        // state, and the index is the tapped position.
        Analytics.logEvent(
            ShopAction.ViewItem(product),
            ItemListInfo(
                listId = fragment.viewModel.state.value.latestSearchPhrase,
                listName = fragment.requireActivity().getString(R.string.sl_ga_search_results),
                itemIndex = position,
            ),
        )
        fragment.navigate(ProductDetailsAction(product))
    }
}
