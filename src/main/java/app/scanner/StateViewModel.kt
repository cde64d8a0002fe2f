package app.scanner

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.price.NavigatorEmitter
import app.price.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Base class for view models to extend. This holds the view state and passes
 * view actions and navigation destinations on to the UI.
 */
abstract class StateViewModel<VS, VA, NA : UiEvent>(
    initialState: VS,
    application: Application
): BaseViewModel<Any>(application){

    /**
     * Compose state, so composables reading state recompose whenever setState replaces the
     * value.
     */
    private val stateHolder = mutableStateOf(initialState)

    protected val navigationEvents: NavigatorEmitter<NA> = NavigatorEmitter()
    protected val viewActions = MutableSharedFlow<VA>()

    val navigationFlow: Flow<NA> = navigationEvents.navigator

    val state: VS
        get() = stateHolder.value

    /**
     * Emits from a coroutine so callers need not suspend.
     */
    fun navigateTo(destination: NA) {
        viewModelScope.launch {
            navigationEvents._currentDestination.emit(destination)
        }
    }

    fun postViewAction(action: VA) {
        viewModelScope.launch {
            // With no buffer, emit suspends until the collector takes the action.
            viewActions.emit(action)
        }
    }

    fun setState(value: VS) {
        stateHolder.value = value
    }
}
