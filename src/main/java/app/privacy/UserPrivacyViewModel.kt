package app.privacy

import android.app.Application
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UserPrivacyViewModel(app: Application) : BaseViewModel<Any>(app) {
    /**
     * The repository is fetched on first use, not when the view model is built.
     */
    internal val lazyRepository = lazy { repositoryProvider.userRepository() }

    internal val _privacyState = MutableStateFlow(
        UserPrivacyState()
    )

    /**
     * Read-only view of _privacyState.
     */
    val privacyStateFlow: StateFlow<UserPrivacyState> = _privacyState
}
