package app.ui.profile

import app.explore.EventDispatcher.Event.BackEvent
import app.explore.Session
import app.ui.profile.ProfileManageAccountViewModel.ManageAccountAction.DeleteAccountFailed

/**
 * Basket reset and navigating back happen only after deletion succeeds. isLoading is cleared on
 * both outcomes.
 */
internal suspend fun ProfileManageAccountViewModel.deleteAccount() {
    state = state.copy(isLoading = true)
    runCatching {
        accountModel.deleteAccount()
    }.onSuccess {
        sessionManager.resetBasket()
        Session.eventDispatcher.dispatch(BackEvent)
        state = state.copy(isLoading = false)
    }.onFailure {
        sendEvent(DeleteAccountFailed)
        state = state.copy(isLoading = false)
    }
}
