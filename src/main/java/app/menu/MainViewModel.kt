/*
 * Keeps the main menu's badge counts and terms prompt in step with the basket, wishlist and user
 * repositories. On creation it asks for a basket to be created and the wishlist fetched, then
 * collects three flows. Basket and wishlist updates each replace one count in MenuState and carry
 * the other over. User details can raise a prompt event.
 */
package app.menu

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.util.collectWith
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainViewModel(app: Application) : BaseViewModel<MainEvent>(app) {

    private val basketRepository by lazy { repositoryProvider.basketRepository() }
    private val wishlistRepository by lazy { repositoryProvider.wishlistRepository() }
    private val userRepository by lazy { repositoryProvider.userRepository() }

    private val mutableMenuState: MutableStateFlow<MenuState> = MutableStateFlow(MenuState())
    val menuState: StateFlow<MenuState> = mutableMenuState

    /**
     * Replay and buffer of one with DROP_OLDEST, so tryEmit never fails and a late collector still
     * receives the latest prompt.
     */
    private val termsPromptChannel =
            MutableSharedFlow<Unit>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val termsPrompts: SharedFlow<Unit> =
            termsPromptChannel

    init {
        viewModelScope.launch {
            basketRepository.createBasket()
            wishlistRepository.fetchWishlist()
        }

        // Paused items are left out. A basket of three items with one paused shows 2, and a null
        // basket or item list shows 0.
        collectWith(basketRepository.basketFlow) { basket ->
            mutableMenuState.tryEmit(menuState.value.copy(
                    basketItemCount = basket?.items?.filterNot { it.paused }?.size ?: 0,
                    wishlistItemCount = menuState.value.wishlistItemCount
            ))
        }
        collectWith(wishlistRepository.wishlist) { wishlist ->
            mutableMenuState.tryEmit(menuState.value.copy(
                    basketItemCount = menuState.value.basketItemCount,
                    wishlistItemCount = wishlist?.items?.size ?: 0
            ))
        }

        // Null details are ignored, so no prompt can fire until user details are loaded.
        collectWith(userRepository.userDetailsState) { state ->
            if (state == null) return@collectWith

            // Verified users who have not yet accepted the terms get prompted
            if (state.isVerified && state.termsAcceptedDate == null) {
                termsPromptChannel.tryEmit(Unit)
            }
        }
    }
}
