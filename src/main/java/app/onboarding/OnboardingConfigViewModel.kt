/*
 * Hands out the user repository from repositoryProvider, which is created lazily on the first
 * getConfig call.
 */
package app.onboarding

import android.app.Application
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider

class OnboardingConfigViewModel(app: Application) : BaseViewModel<Any>(app) {

    private val configRepository by lazy {
        repositoryProvider.userRepository()
    }

    fun getConfig() = configRepository

}
