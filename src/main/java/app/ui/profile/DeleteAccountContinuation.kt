package app.ui.profile

import app.explore.EventDispatcher.Event.BackEvent
import app.explore.Session
import app.ui.profile.ProfileManageAccountViewModel.ManageAccountAction.DeleteAccountFailed
import repository2.deleteAccount

/**
 * Basket reset and navigating back happen only after deletion succeeds. isLoading is cleared on
 * both outcomes.
 */
internal suspend fun ProfileManageAccountViewModel.deleteAccount() {
    state = state.copy(isLoading = true)
    runCatching {
        // A failed call comes back as a Resource.Error; it fails the deletion as a thrown one does.
        accountModel.deleteAccount().onError { throw it.exception }
    }.onSuccess {
        sessionManager.resetBasket()
        Session.eventDispatcher.dispatch(BackEvent)
        state = state.copy(isLoading = false)
    }.onFailure {
        sendEvent(DeleteAccountFailed)
        state = state.copy(isLoading = false)
    }
}
