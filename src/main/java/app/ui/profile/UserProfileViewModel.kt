/*
 * Builds the profile state once at construction from the current user details and the session's
 * profile configuration. After that, only the user name is kept updated from the user repository.
 * Logout runs through the extension function in this package, which uses accountViewModel and
 * sessionManager and writes state.
 */
package app.ui.profile

import android.app.Application
import app.explore.Session
import app.util.collectWith
import app.price.UiEvent
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import repository2.BasketRepository
import repository2.UserRepository

internal class UserProfileViewModel(app: Application) : BaseViewModel<UserProfileViewModel.UserProfileAction>(app) {

    internal val accountViewModel: UserRepository by lazy { repositoryProvider.userRepository() }
    internal val sessionManager: BasketRepository by lazy { repositoryProvider.basketRepository() }

    private val mutableState = MutableStateFlow(
        ProfileState()
    )

    val stateHolder: MutableStateFlow<ProfileState> = mutableState

    internal var state: ProfileState
        get() = mutableState.value
        set(value) {
            mutableState.value = value
        }

    init {
        // A user counts as signed in only when details exist and are verified. Missing details
        // mean signed out.
        val isSignedIn = accountViewModel.userDetailsState.value?.isVerified ?: false
        val user = accountViewModel.userDetailsState.value?.name
        val profileConfiguration = Session.state.profile

        mutableState.value = state.copy(
            userName = user,
            isSignedIn = isSignedIn,
            menuItems = when {
                profileConfiguration == null -> emptyList()
                isSignedIn -> profileConfiguration.signedInMenuItems
                else -> profileConfiguration.signedOutMenuItems
            },
            signupConfiguration = profileConfiguration?.signupConfiguration,
            versionNumber = profileConfiguration?.versionNumber,
        )

        collectWith(accountViewModel.userDetailsState) {
            // A null user or name leaves the current name in place instead of clearing it.
            if (it?.name != null) {
                mutableState.value = state.copy(userName = it.name)
            }
        }
    }

    sealed class UserProfileAction : UiEvent {
        class ConfirmLogout(val callback: () -> Unit) : UserProfileAction()
    }
}
