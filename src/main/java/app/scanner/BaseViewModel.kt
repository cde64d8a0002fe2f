package app.scanner

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Base class of the view models: sends one-off events of type [E] to the screen. The dependency
 * holder is reached as repositoryProvider (RepositoryProvider.kt).
 */
abstract class BaseViewModel<E>(application: Application) : AndroidViewModel(application) {

    /**
     * Unbounded, so an event sent before the screen collects waits for it; each event reaches one
     * collector once.
     */
    private val eventChannel = Channel<E>(Channel.UNLIMITED)

    fun events(): Flow<E> = eventChannel.receiveAsFlow()

    fun sendEvent(event: E) {
        eventChannel.trySend(event)
    }
}
