/*
 * Backs a developer screen for picking a store: it holds the store list as state and turns
 * incoming view actions into navigation events or repository work. Actions arrive on viewActions
 * and pass through viewActionHandler, which only runs once init launches it in viewModelScope.
 * Nothing is loaded at construction, so the list stays empty until a Refresh or a reset. A reset
 * clears the store overrides in the developer settings before reloading.
 */
package developer

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.scanner.repositoryProvider
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import app.price.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2
import repository2.Resource
import app.scanner.StateViewModel

class DeveloperSettingsStoreSelectorViewModel(app: Application) :
    StateViewModel<DeveloperSettingsStoreSelectorViewModel.ViewState, DeveloperSettingsStoreSelectorViewModel.ViewAction, DeveloperSettingsStoreSelectorViewModel.ViewEvent>(
        ViewState(stores = emptyList()),
        app
    ) {

    data class ViewState(
        val stores: List<DeveloperSettingsStore> = emptyList()
    )

    sealed class ViewEvent : UiEvent {
        object Close : ViewEvent()
        class StoreSelected(val store: DeveloperSettingsStore) : ViewEvent()
        object ResetDone : ViewEvent()
    }

    sealed class ViewAction : UiEvent {
        object BackPressed : ViewAction()
        class StoreChosen(val store: DeveloperSettingsStore) : ViewAction()
        object ResetClicked : ViewAction()
        object Refresh : ViewAction()
    }

    /**
     * Both repositories are taken from repositoryProvider on first use, not when the view model is
     * built.
     */
    val storeRepository by lazy { repositoryProvider.storeRepository() }
    val developerSettingsRepository by lazy { repositoryProvider.developerSettingsRepository() }

    val viewActionHandler = viewActions.onEach { action: ViewAction ->
        when (action) {
            // Back and store choice need no work here, so they are forwarded straight as
            // navigation events, with the chosen store passed on unchanged.
            ViewAction.BackPressed -> navigateTo(ViewEvent.Close)
            is ViewAction.StoreChosen -> navigateTo(ViewEvent.StoreSelected(action.store))
            ViewAction.ResetClicked -> onResetClicked()
            ViewAction.Refresh -> refreshData()
        }
    }

    init {
        viewActionHandler.launchIn(viewModelScope)
    }

    // Clears the store overrides, then reloads the store list.
    private fun onResetClicked() {
        viewModelScope.launch {
            // Takes only the current settings value; if it is null nothing is written, yet the
            // refresh and ResetDone still follow.
            developerSettingsRepository.settingsFlow.first()?.let { existingSettings ->
                developerSettingsRepository.updateDeveloperSettings(
                    existingSettings.copy(storeOverrides = emptyList())
                )
            }
            // refreshData only launches its own coroutine, so ResetDone goes out without waiting
            // for the new store list.
            refreshData()
            navigateTo(ViewEvent.ResetDone)
        }
    }

    private fun refreshData() {
        // Loads on the main thread, where Compose reads the state (the call itself runs on
        // Dispatchers.IO). On Error the state keeps its previous stores and only the message is
        // logged, empty if absent.
        viewModelScope.launch {
            // Success replaces the whole list, copying each store's id, coordinates and name;
            // three stores returned give three entries in the same order.
            when (val result = storeRepository.getAllStores()) {
                is Resource.Success -> setState(
                    state.copy(
                        stores = result.data.map { store ->
                            DeveloperSettingsStore(
                                id = store.id,
                                longitude = store.longitude,
                                latitude = store.latitude,
                                name = store.name
                            )
                        }
                    )
                )

                is Resource.Error -> Logger2.e(result.error.exception.localizedMessage.orEmpty())
            }
        }
    }
}
