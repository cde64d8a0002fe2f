/*
 * View model that exposes user details and the current store as flows, taken directly from the
 * user and store repositories supplied by repositoryProvider.
 */
package app.onboarding

import android.app.Application
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import com.dralavia.sdk.internal.repository.UserDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import repository2.Store
import repository2.StoreRepository
import repository2.UserRepository

class StartScreenComponent(app: Application) : BaseViewModel<Any>(app) {
    /**
     * These lazy repositories are first read by the property initializers below. As a result, both
     * are resolved while the component is being constructed.
     */
    private val userSessionProvider: UserRepository by lazy { repositoryProvider.userRepository() }
    private val productStateProvider: StoreRepository by lazy { repositoryProvider.storeRepository() }

    val userDetails: StateFlow<UserDetails?> = userSessionProvider.userDetailsState

    val state: Flow<Store?> = productStateProvider.currentStore
}
