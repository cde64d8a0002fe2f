package app.onboarding

import android.app.Application
import app.scanner.GenericViewModel

class OnboardingConfigViewModel(app: Application) : GenericViewModel<Any>(app) {

    private val configRepository by lazy {
        container.i()
    }

    /**
     * Returns the repository itself; the first call resolves the lazy delegate.
     */
    fun getConfig() = configRepository

}
