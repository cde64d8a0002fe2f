/*
 * Fetches further result pages from resultOffset and merges them into the snapshot list until
 * enough new products arrive, no pages remain or a request fails. It then publishes the merged
 * list and clears both loading flags.
 */
package app.discover.search

import com.dralavia.sdk.internal.repository.Product
import kotlin.jvm.internal.Ref
import repository2.Resource

/**
 * Compared against a product count, not a page count.
 */
private const val MINIMUM_NUMBER_OF_NEW_PAGES = 8

internal suspend fun searchAndPageMore(
    viewModel: DiscoverSearchViewModel,
    notEnoughResultsFetched: Ref.BooleanRef,
    productsToOnEmit: Ref.ObjectRef<List<Product>>,
    init: Int
) {
    // If this guard fails the loop is skipped, but the final emit still clears the loading flags.
    if (viewModel.state.value.searchState == SearchMode.DISPLAY_SEARCH_RESULT &&
        viewModel.hasMorePages && !notEnoughResultsFetched.element
    ) {
        // search until enough new product tiles are loaded
        do {
            val sequenceOfEvents = viewModel.searchRepository.searchProducts(
                viewModel.state.value.latestSearchPhrase,
                DiscoverSearchViewModel.NUMBER_OF_PRODUCTS_PER_PAGE.toString(),
                viewModel.resultOffset.toString()
            )
            when (sequenceOfEvents) {
                is Resource.Success -> {
                    viewModel.resultOffset += DiscoverSearchViewModel.NUMBER_OF_PRODUCTS_PER_PAGE
                    // Example: with offset 75 and total 300, this page moves the offset to 150,
                    // and 150 < 300 keeps paging.
                    viewModel.hasMorePages =
                        viewModel.resultOffset < sequenceOfEvents.data.numProductsTotal

                    val distinctProducts =
                        (productsToOnEmit.element!! + sequenceOfEvents.data.products).distinctBy { it.articleNo }

                    productsToOnEmit.element = distinctProducts
                    // True means enough products: with init 75 the loop ends once 83 distinct
                    // products are held.
                    notEnoughResultsFetched.element =
                        distinctProducts.size >= init + MINIMUM_NUMBER_OF_NEW_PAGES
                }

                is Resource.Error -> {
                    viewModel._state.value = viewModel.state.value.copy(
                        error = sequenceOfEvents.error
                    )
                    // resultOffset is not advanced, so the next loadMore requests the same page;
                    // products merged so far are still emitted.
                    break
                }
            }
        } while (viewModel.hasMorePages && !notEnoughResultsFetched.element)
    }

    viewModel._state.emit(
        viewModel.state.value.copy(
            isLoading = false,
            isLoadingMore = false,
            products = productsToOnEmit.element!!,
        )
    )
}
