package app.price

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

class NavigatorEmitter<T : UiEvent> {
    /**
     * Starts as null, and filterNotNull drops both this and every reset, so collectors only see
     * real destinations.
     */
    val _currentDestination = MutableStateFlow<T?>(null)

    // Reset after each emission so that the same destination can be emitted again
    val navigator: Flow<T> = _currentDestination.filterNotNull().onEach {
        _currentDestination.value = null
    }
}
