package onboarding

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.onboarding.NoStartError
import app.onboarding.StartError2
import app.onboarding.StartIdleState
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.launch

/**
 * The store onboarding screen's view model: once the picker has selected a store (and moved or
 * made the basket for it), the start finishes like the start screen's: the wishlist is fetched,
 * then a signed-in user goes to the menu (StartIdleState) and any other to the login onboarding
 * (NoStartError).
 */
class StoreOnboardingViewModel(app: Application) : BaseViewModel<StartError2>(app) {

    /** Set when the picker's selection arrived, so the start runs once per screen. */
    var isStoreSelected = false

    fun showStartProgressSheet() {
        viewModelScope.launch {
            repositoryProvider.wishlistRepository().fetchWishlist()
            val user = repositoryProvider.userRepository().userDetailsState.value
            sendEvent(if (user?.isVerified == true) StartIdleState else NoStartError)
        }
    }
}
