package app

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import app.util2.isEnabledFlag
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import repository2.Resource
import timber.log.Timber

class AppViewModel(app: Application) : BaseViewModel<Any>(app) {

    private val configLazy by lazy { repositoryProvider.appRepository() }

    /**
     * Replay of one lets a screen that starts collecting after the check still get the result, and
     * dropping the oldest value means emit never suspends.
     */
    private val updateRequiredState = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val updateRequiredFlow: SharedFlow<Boolean> = updateRequiredState

    /**
     * Instant builds are registered under their own package name, so the
     * version check has to ask for that one.
     */
    private val appPackageName = if (getApplication<Application>().isEnabledFlag()) {
        "com.hm.weekday.instant"
    } else {
        "com.hm.weekday"
    }

    /** Version code of this build, compared against the required version. */
    private val currentVersionCode = 10017

    init {
        viewModelScope.launch {
            checkAppVersion()
        }
    }

    private suspend fun checkAppVersion() {
        val result = configLazy.requiredAppVersion(appPackageName)
        if (result is Resource.Success) {
            // An update is required only when the required code is strictly higher, so 10018 gives
            // true and 10017 gives false.
            updateRequiredState.emit(result.data > currentVersionCode)
        } else if (result is Resource.Error) {
            // Any result other than Success emits nothing, so collectors get no value at all.
            Timber.e(result.error.exception, "Failed to fetch required app version")
        }
    }

}
