package developer

import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import kotlinx.coroutines.flow.first

/**
 * Clears the store's override, then reloads the store's original data into the view state.
 */
internal suspend fun DeveloperSettingsViewModel.resetClicked(store: DeveloperSettingsStore) {
    val settings = settingsRepository.settingsFlow.first()
    // The other stores' overrides stay.
    settingsRepository.updateDeveloperSettings(
        settings.copy(storeOverrides = settings.storeOverrides.filterNot(MatchStoreIdPredicate(store)))
    )
    // ResetRequested is posted before the original store data is loaded.
    navigateTo(DeveloperSettingsViewModel.ViewAction.ResetRequested)
    // If no store has this id, the edited values stay in the view state.
    val realStore = storeRepository.getStore(store.id)
    if (realStore != null) {
        setState(state.copy(store = state.store?.copy(
            id = realStore.id,
            latitude = realStore.latitude,
            longitude = realStore.longitude,
            name = realStore.name
        ), resetStore = true))
    }
}
