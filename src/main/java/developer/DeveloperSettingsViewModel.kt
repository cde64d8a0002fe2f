/*
 * Keeps the selected store and its edited coordinates as view state and turns view events into
 * state changes, saves, resets or navigation. Events from viewActions are dispatched by a flow
 * collected in viewModelScope from init onward. Coordinate edits set a pending-edit flag and mark
 * the name; a refresh then saves through applyClicked, and a reset launches resetClicked.
 */
package developer

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.price.UiEvent
import app.scanner.StateViewModel
import app.scanner.repositoryProvider
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class DeveloperSettingsViewModel(app: Application) : StateViewModel<DeveloperSettingsViewModel.ViewState, DeveloperSettingsViewModel.ViewEvent, DeveloperSettingsViewModel.ViewAction>(DeveloperSettingsViewModel.ViewState(), app) {

    internal val storeRepository by lazy { repositoryProvider.storeRepository() }
    internal val settingsRepository by lazy { repositoryProvider.developerSettingsRepository() }

    /**
     * resetStore is true initially and after a reset reload, and becomes false as soon as a
     * coordinate is edited.
     */
    data class ViewState(
        val store: DeveloperSettingsStore? = null,
        val resetStore: Boolean = true
    )

    sealed class ViewEvent : UiEvent {
        internal object ResetStarted : ViewEvent()
        internal class LongitudeChanged(val text: String) : ViewEvent()
        internal class LatitudeChanged(val text: String) : ViewEvent()
        internal object RefreshRequested : ViewEvent()
        internal object LoadRequested : ViewEvent()
    }

    sealed class ViewAction : UiEvent {
        internal object BackPressed: ViewAction()
        internal object SaveSucceeded: ViewAction()
        internal object SaveFailed: ViewAction()
        internal object ResetRequested : ViewAction()
    }

    /**
     * Set by the first coordinate edit that parses; until then refreshClicked saves nothing.
     */
    private var hasPendingEdits = false

    private val handleViewEvent: Flow<ViewEvent> =
        viewActions.onEach { viewEvent ->
            when(viewEvent) {
                ViewEvent.RefreshRequested -> refreshClicked()
                ViewEvent.LoadRequested -> navigateTo(ViewAction.BackPressed)
                is ViewEvent.LatitudeChanged -> latitudeChanged(viewEvent.text)
                is ViewEvent.LongitudeChanged -> longitudeChanged(viewEvent.text)
                ViewEvent.ResetStarted -> resetClicked()
            }
        }

    init {
        // onEach alone runs nothing, so without this launch no event would be handled; collection
        // stops when viewModelScope is cleared.
        handleViewEvent.launchIn(viewModelScope)
    }

    // Saves only after the coordinates were edited and both are set
    private fun refreshClicked() {
        if (!hasPendingEdits) return
        val store = state.store ?: return
        val lat = store.latitude
        val lng = store.longitude
        // Returning here means refresh posts no SaveFailed for a missing coordinate, where
        // applyClicked would fail on checkNotNull.
        if (lat == null || lng == null) return
        viewModelScope.launch {
            applyClicked(store)
        }
    }

    private fun resetClicked() {
        val store = state.store ?: return
        viewModelScope.launch {
            resetClicked(store)
        }
    }

    private fun longitudeChanged(value: String) {
        // Unparsable text such as a lone "-" returns early, so partial input changes neither the
        // state nor hasPendingEdits.
        val lng = value.toDoubleOrNull() ?: return
        val store = state.store ?: return
        hasPendingEdits = true
        // The prefix is added once: "Main" becomes "[CUSTOM]Main" and keeps that name on later
        // edits.
        setState(state.copy(store = store.copy(longitude = lng, name = if(store.name.contains("[CUSTOM]")) store.name else "[CUSTOM]"+store.name), resetStore = false))
    }

    private fun latitudeChanged(value: String) {
        val lat = value.toDoubleOrNull() ?: return
        val store = state.store ?: return
        hasPendingEdits = true
        setState(state.copy(store = store.copy(latitude = lat, name = if(store.name.contains("[CUSTOM]")) store.name else "[CUSTOM]"+store.name), resetStore = false))
    }
}
