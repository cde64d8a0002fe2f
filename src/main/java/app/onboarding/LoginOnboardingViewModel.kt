/*
 * Loads the deals once, when the view model is created, and publishes them to the screen as a
 * read-only state flow. It also exposes the current store from the store repository. The request
 * runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.onboarding

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository2.GetDailyDealsContinuation
import repository2.Resource
import repository2.wrapApiCall

class LoginOnboardingViewModel(app: Application) :
    BaseViewModel<Any>(app) {

    private val accountRepository by lazy {
        repositoryProvider.productsRepository()
    }

    private val catalogRepository by lazy {
        repositoryProvider.storeRepository()
    }
    /**
     * Reading currentStore here initializes the lazy catalogRepository during construction, not on
     * first use.
     */
    val selectedStore = catalogRepository.currentStore

    private val mutableUiState = MutableStateFlow(RecommendationsState())

    // Expose screen UI state
    val uiState: StateFlow<RecommendationsState> = mutableUiState

    init {
        viewModelScope.launch {
            // Passing accountRepository here forces its lazy initialization inside the launched
            // coroutine.
            val catalogResource = wrapApiCall(
                GetDailyDealsContinuation(
                    accountRepository,
                ),
            )

            // A success shows the deals; an error ends loading and keeps the error.
            if (catalogResource is Resource.Success<List<Product>>) {
                // Online-only products are dropped, so five deals with two online-only show three.
                val catalog = catalogResource.data.filter { !it.isOnlineOnly }
                // tryEmit on a MutableStateFlow always succeeds, and any result other than Success
                // or Error leaves the state unchanged.
                mutableUiState.tryEmit(
                    RecommendationsState(
                        isLoading = false,
                        recommendations = catalog,
                        error = null,
                    ),
                )
            } else if (catalogResource is Resource.Error) {
                // The state is rebuilt rather than copied, so the recommendations fall back to
                // their default.
                mutableUiState.tryEmit(RecommendationsState(isLoading = false, error = catalogResource.error))
            }
        }
    }
}
