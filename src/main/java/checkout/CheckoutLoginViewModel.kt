/*
 * Tracks the outcome of the checkout login screen in a state flow. A user-details update with
 * isVerified true sets navigateBack, and clickGuestCheckout sets continueAsGuest.
 */
package checkout

import android.app.Application
import app.util.collectWith
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CheckoutLoginViewModel(app: Application) : BaseViewModel<Any>(app) {
    val userSource by lazy { repositoryProvider.userRepository() }
    val basketSource by lazy { repositoryProvider.basketRepository() }
    val loginState = MutableStateFlow(CheckoutLoginState())
    val loginStateFlow: StateFlow<CheckoutLoginState> = loginState
    /**
     * Read once when the view model is built, so later basket changes do not show up here.
     */
    val basket = basketSource.basketFlow.value

    init {
        collectWith(userSource.userDetailsState) { userDetails ->
            if (userDetails?.isVerified == true) {
                // Copying the current state keeps an earlier continueAsGuest set; unverified or
                // null details leave the state as it is.
                loginState.value = loginStateFlow.value.copy(navigateBack = true)
            }
        }
    }

    /**
     * Goes on to checkout without logging in.
     */
    fun clickGuestCheckout() {
        loginState.value = loginStateFlow.value.copy(continueAsGuest = true)
    }
}
