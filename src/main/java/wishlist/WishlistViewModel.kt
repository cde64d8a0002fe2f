/*
 * Holds the wishlist screen state and keeps it in step with the wishlist repository. On creation
 * it fetches once and records the outcome, refetches whenever the store repository's current store
 * emits, and copies each wishlist the repository publishes into the state. Adding a product
 * ignores the repository's return value.
 */
package wishlist

import android.app.Application

import androidx.lifecycle.viewModelScope

import app.scanner.repositoryProvider
import com.dralavia.sdk.internal.repository.Product

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import repository2.Resource

import app.util.collectWith

import app.scanner.BaseViewModel

class WishlistViewModel(application: Application) : BaseViewModel<Any>(application) {
    private val wishlistUseCase by lazy { repositoryProvider.wishlistRepository() }
    private val productFlow by lazy { repositoryProvider.storeRepository()}

    private val mutableState = MutableStateFlow(WishlistState())
    val state: StateFlow<WishlistState> = mutableState

    val refreshFlow = productFlow.currentStore
    init {
        viewModelScope.launch {
            fetchWishlist()
        }
        // This refetch discards its result, so any change reaches the state only through the
        // wishlist collector below.
        collectWith(refreshFlow) {
            viewModelScope.launch {
                wishlistUseCase.fetchWishlist()
            }
        }
        collectWith(wishlistUseCase.wishlist) {
            mutableState.value = mutableState.value.copy(wishlist = it)
        }
    }

    suspend fun fetchWishlist() {
        when(val result = wishlistUseCase.fetchWishlist()){
            is Resource.Success -> {
                mutableState.emit(mutableState.value.copy(wishlist = result.data, isLoading = false, isDataLoaded = true))
            }
            is Resource.Error -> {
                // On error the previous wishlist is kept and only the error is recorded.
                mutableState.emit(mutableState.value.copy(isLoading = false, error = result.error))
            }
        }
    }

    fun onWishlistClicked(product: Product) {
        viewModelScope.launch {
            wishlistUseCase.addProduct(product)
        }
    }
}
