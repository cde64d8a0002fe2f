package normevio

import android.app.Application
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class BasketItemInfoDialogViewModel(val app: Application) :
    BaseViewModel<Any>(app) {

    val basketRepository by lazy {
        repositoryProvider.basketRepository()
    }

    val wishlistRepository by lazy {
        repositoryProvider.wishlistRepository()
    }

    /**
     * Reading wishlistRepository here resolves its lazy delegate during construction.
     */
    val dataState = wishlistRepository.wishlist

    val mutableState = MutableStateFlow(BasketItemInfoState())

    val state: StateFlow<BasketItemInfoState> = mutableState

    /**
     * Events carry no payload; only the fact that an action finished.
     */
    val events = MutableSharedFlow<Unit>()
    val eventsFlow: SharedFlow<Unit> = events
}
