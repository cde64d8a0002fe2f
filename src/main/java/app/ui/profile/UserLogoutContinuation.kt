/*
 * Logs the user out through the user repository, then clears the basket and returns to scanning.
 * An Unauthorized failure carrying a SlapiException is treated as already signed out: the user is
 * reset locally and it ends the same way. Any other error is logged, and the screen gets a
 * ConfirmLogout action whose callback retries.
 */
package app.ui.profile

import androidx.lifecycle.viewModelScope
import app.analytics.ShopAction.Logout
import app.analytics2.Analytics
import app.explore.EventDispatcher.Event.ScanEvent
import app.explore.Session
import logging.Logger2
import com.dralavia.slapi.api.SlapiException
import kotlinx.coroutines.launch
import repository2.FetchResult
import repository2.Resource
import repository2.logout

internal suspend fun UserProfileViewModel.onLogoutButtonClicked() {
    state = state.copy(isLoading = true)
    val result = accountViewModel.logout()
    when (result) {
        is Resource.Success -> {
            state = state.copy(isLoading = false)
            sessionManager.resetBasket()
        }
        is Resource.Error -> {
            // The safe cast sends every failure other than Unauthorized to the else branch.
            if ((result.error as? FetchResult.Failure.Unauthorized)?.exception is SlapiException) {
                accountViewModel.resetUser()
                sessionManager.resetBasket()
                state = state.copy(isLoading = false)
            } else {
                Logger2.e(result.error.exception, "Failed to log out user")
                state = state.copy(isLoading = false)
                sendEvent(UserProfileViewModel.UserProfileAction.ConfirmLogout {
                    // The retry reruns this whole function in viewModelScope, so loading shows
                    // again.
                    viewModelScope.launch {
                        onLogoutButtonClicked()
                    }
                })
                return
            }

        }
        else -> return
    }
    Session.eventDispatcher.dispatch(ScanEvent)
    Analytics.logEvent(Logout(true), null)
}
