/*
 * BaseViewModel for StartError2 events that lazily holds repositoryProvider, resolved on first
 * access.
 */
package app.onboarding

import android.app.Application
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider

class StartViewModelFactory(app: Application) : BaseViewModel<StartError2>(app) {
    private val lazyDependency = lazy { repositoryProvider }
}
