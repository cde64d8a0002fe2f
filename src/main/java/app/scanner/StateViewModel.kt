package app.scanner

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.price.NavigationAction
import app.price.Navigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Base class for view models to extend. This holds the view state and passes
 * view actions and navigation destinations on to the UI.
 */
abstract class StateViewModel<VS, VA: ViewAction, NA: NavigationAction>(
    initialState: VS,
    application: Application
): BaseViewModel(application){

    /**
     * Compose state, so composables reading getState recompose whenever setState replaces the
     * value.
     */
    private val state = mutableStateOf(initialState)

    protected val navigationEvents: Navigator<NA> = Navigator()
    protected val viewActions = MutableSharedFlow<VA>()

    val navigationFlow: Flow<NA> = navigationEvents.destinations

    fun getState(): VS {
        return state.value
    }

    /**
     * Emits from a coroutine so callers need not suspend.
     */
    fun navigateTo(destination: NA) {
        viewModelScope.launch {
            navigationEvents.currentDestination.emit(destination)
        }
    }

    fun postViewAction(action: VA) {
        viewModelScope.launch {
            // With no buffer, tryEmit never suspends; the action is lost unless a collector takes
            // it at once.
            viewActions.tryEmit(action)
        }
    }

    protected fun setState(value: VS) {
        state.value = value
    }
}
