/*
 * Holds the state of a category product screen and fills it page by page from the product
 * repository. loadCategories and refresh set the category and then call fetchProducts, which runs
 * one background job at a time and appends distinct products to the shared state. pageOffset and
 * hasMorePages carry the paging position across calls. A store change refetches the current
 * category, wishlist changes are copied into the state, and refresh emits refreshEvents when no
 * parent category is left.
 */
package app.discover

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.scanner.repositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductCategory
import app.scanner.BaseViewModel
import app.util.collectWith
import repository2.Resource
import repository2.fetchProductsByCategory

class DiscoverCategoriesViewModel(app: Application) : BaseViewModel<Any>(app) {
    private val productRepository by lazy { repositoryProvider.productsRepository() }
    private val accountSession by lazy { repositoryProvider.storeRepository() }
    private val wishlistRepository by lazy { repositoryProvider.wishlistRepository() }

    internal val mutableState = MutableStateFlow(DiscoverCategoriesState())
    val state: StateFlow<DiscoverCategoriesState> = mutableState

    /** Shows [category] from its first page, as the screen opens with it. */
    fun loadCategories(category: ProductCategory) {
        mutableState.value = state.value.copy(currentCategory = category, parentsCategories = emptyList(), products = emptyList())
        fetchProducts(true)
    }

    /**
     * With refresh, paging restarts at offset 0. Products are not cleared here, so callers clear
     * them first; a refresh=false call loads the pages after the stored offset.
     */
    fun fetchProducts (refresh: Boolean = true) {
        if (refresh) {
            pageOffset = 0
            hasMorePages = true
        }

        // Local copies let the loop advance paging without touching the fields until a page
        // succeeds.
        var offset = pageOffset
        var more = hasMorePages
        // Cancelling the previous job keeps only the latest fetch writing to the state.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            mutableState.emit(
                mutableState.value.copy(
                    isLoading = refresh,
                    isLoadingMore = !refresh,
                    error = null
                )
            )

            var newResults: List<Product> = mutableState.value.products
            val initialSize = newResults.size
            var triggerRefresh = false

            // Example: offset 0, total 100. The first page gives offset 75 and more=true. If it
            // adds fewer than 8 new products, a second page gives offset 150 and more=false, which
            // ends the loop.
            while (more && !triggerRefresh) {
                val response = productRepository.fetchProductsByCategory(
                    state.value.currentCategory.code,
                    "75",
                    offset.toString()
                )

                if (response is Resource.Success) {
                    offset += 75
                    more = offset < response.data.total
                    // Throws if the job was cancelled, so a superseded fetch never moves the
                    // stored paging position.
                    ensureActive()
                    pageOffset = offset
                    hasMorePages = more
                    newResults = (newResults + response.data.products).distinctBy { it.articleNo }
                    // Stop once at least 8 new products have been added
                    triggerRefresh = newResults.size >= initialSize + 8
                } else if (response is Resource.Error){
                    // The products gathered so far are still published by the final emit below.
                    mutableState.emit(mutableState.value.copy(error = response.error))
                    break
                }
            }

            mutableState.emit(
                mutableState.value.copy(
                    products = newResults,
                    isLoading = false,
                    isLoadingMore = false
                )
            )
        }
    }

    fun refresh() {
        val s = state.value
        if (s.parentsCategories.isNotEmpty()) {
            // Moves back to the last parent category and clears its products before fetching.
            mutableState.value = s.copy(
                currentCategory = s.parentsCategories.last(),
                parentsCategories = s.parentsCategories.dropLast(1),
                products = emptyList(),
                isLoading = false,
                isLoadingMore = false,
                error = null
            )
            fetchProducts(refresh = true)
        } else {
            // With no parent category left, the screen is told through refreshEvents. tryEmit uses
            // the one-slot buffer and does not suspend.
            refreshRequests.tryEmit(Unit)
        }
    }

    fun onWishlistClicked(product: Product) {
        viewModelScope.launch {
            wishlistRepository.addProduct(product)
        }
    }

    private var fetchJob: Job? = null
    private var pageOffset = 0
    var hasMorePages = false
        private set

    private val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshEvents: SharedFlow<Unit> = refreshRequests

    init {
        hasMorePages = true
        // The store value itself is unused. A store change clears and refetches only when a
        // category is set.
        collectWith(accountSession.currentStore) { store ->
            if (state.value.currentCategory.name.isNotBlank()) {
                mutableState.value = mutableState.value.copy(products = emptyList())
                fetchProducts()
            }
        }

        collectWith(wishlistRepository.wishlist) {
            // A null wishlist becomes an empty list.
            mutableState.value = state.value.copy(wishlist = it?.items ?: emptyList())
        }
    }
}
