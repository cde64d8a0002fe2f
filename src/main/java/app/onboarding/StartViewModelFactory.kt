package app.onboarding

import android.app.Application
import app.scanner.ViewModelFactoryBase

class StartViewModelFactory(app: Application) : ViewModelFactoryBase<StartError2>(app) {
    /**
     * Dependencies are resolved only on first access, not at construction.
     */
    private val lazyDependency = lazy { application.dependencies() }
}
