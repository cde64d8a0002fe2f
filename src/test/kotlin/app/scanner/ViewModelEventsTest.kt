/*
 * Checks two delivery rules of the base view models. An event sent before anyone collects waits
 * and goes to one collector only. View actions posted in a row are all handled, in order.
 */
package app.scanner

import com.hm.dralavia.awaitStoreUpdates
import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.price.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelEventsTest {

    private class EventsViewModel(app: Application) : BaseViewModel<String>(app)

    private object Close : UiEvent

    private class ActionsViewModel(app: Application) : StateViewModel<Unit, String, Close>(Unit, app) {
        val handled = mutableListOf<String>()

        init {
            viewActions.onEach { handled += it }.launchIn(viewModelScope)
        }
    }

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun eventSentBeforeAnyoneCollectsReachesTheFirstCollectorOnce() {
        val viewModel = EventsViewModel(RuntimeEnvironment.getApplication())
        viewModel.sendEvent("open basket")

        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        // Unconfined runs each launch at once on this thread up to its first suspension, so both
        // collectors have subscribed and taken what was buffered before cancel.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { viewModel.events().collect { first += it } }
        scope.launch { viewModel.events().collect { second += it } }
        scope.cancel()

        assertEquals(listOf("open basket"), first)
        // The event was taken by the first collector, so the second sees nothing.
        assertEquals(emptyList<String>(), second)
    }

    @Test
    fun postedViewActionsAreNotLost() {
        val viewModel = ActionsViewModel(RuntimeEnvironment.getApplication())

        viewModel.postViewAction("reload")
        viewModel.postViewAction("back")
        // Robolectric's paused main looper runs queued work only when idled, so the posted actions
        // are processed here, before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("reload", "back"), viewModel.handled)
    }
}
