package app.privacy

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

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

    /**
     * The sheet's "allow" box: accepts the terms (PUT user) and, once the user carries an
     * acceptance date, lets the sheet close.
     */
    fun onTermsAllowed() {
        viewModelScope.launch { TermsAcceptedContinuation(this@UserPrivacyViewModel).run() }
    }
}
