/*
 * Starts loading the next result page when more pages remain: it sets isLoadingMore, snapshots the
 * current products and launches searchAndPageMore.
 */
package app.discover.search

import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.repository.Product
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class LoadMoreObserver(
    private val viewModel: DiscoverSearchViewModel
) : (Unit) -> Unit {

    override fun invoke(emittedValue: Unit) {
        if (viewModel.hasMorePages) {
            viewModel._state.value = viewModel.state.value.copy(
                isLoadingMore = true
            )

            // keep track of current product list while we fetch more results
            val productsToOnEmit = Ref.ObjectRef<List<Product>>().apply {
                element = viewModel.state.value.products
            }
            // init is the product count before paging; searchAndPageMore stops once it holds at
            // least 8 more distinct products.
            val init = productsToOnEmit.element!!.size
            // Starts false and is set true by searchAndPageMore once enough new products are
            // gathered.
            val notEnoughResultsFetched = Ref.BooleanRef()

            viewModel.viewModelScope.launch {
                searchAndPageMore(viewModel, notEnoughResultsFetched, productsToOnEmit, init)
            }
        }
    }
}
