/*
 * Holds the manage-account screen's state in a state flow and sends one-off actions for it.
 * Non-null user details keep the shown email current from construction on. The extension functions
 * in this package read accountModel and sessionManager and write state to run deletion and data
 * requests.
 */
package app.ui.profile

import android.app.Application
import app.util.collectWith
import app.price.UiEvent
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import repository2.BasketRepository
import repository2.UserRepository

internal class ProfileManageAccountViewModel(app: Application) :
    BaseViewModel<ProfileManageAccountViewModel.ManageAccountAction>(app) {

    /**
     * Lazy, but init reads it, so the repository is resolved during construction.
     */
    internal val accountModel: UserRepository by lazy { repositoryProvider.userRepository() }
    internal val sessionManager: BasketRepository by lazy { repositoryProvider.basketRepository() }

    private val mutableState = MutableStateFlow(
        ManageAccountState()
    )
    val stateHolder: MutableStateFlow<ManageAccountState> = mutableState

    /**
     * Each assignment goes straight to the flow value, so collectors get the new copy. An
     * assignment equal to the current state emits nothing.
     */
    internal var state: ManageAccountState
        get() = mutableState.value
        set(value) {
            mutableState.value = value
        }

    init {
        // Null details are skipped, so the last email shown stays in place.
        collectWith(accountModel.userDetailsState.filterNotNull()) {
            state = state.copy(emailAddress = it.email)
        }
    }

    /** Asks the screen to confirm before the account is deleted. */
    fun requestDeletion() = sendEvent(ManageAccountAction.DeleteAccountRequested)

    /**
     * One-off effects sent through sendEvent for the screen to react to.
     */
    sealed class ManageAccountAction: UiEvent {
        object DeleteAccountRequested : ManageAccountAction()

        object DeleteAccountFailed : ManageAccountAction()

        object RequestMyDataSucceeded : ManageAccountAction()

        object RequestMyDataFailed : ManageAccountAction()
    }
}
