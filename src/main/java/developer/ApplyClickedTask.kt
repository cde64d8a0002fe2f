/*
 * Reads the latest settings once, swaps this store's override for a fresh one, writes the settings
 * back, then posts SaveSucceeded or SaveFailed as a view action.
 */
package developer

import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import kotlinx.coroutines.flow.first

/**
 * Stores the store's current coordinates as an override in the developer settings
 * and reports whether saving succeeded.
 */
internal suspend fun DeveloperSettingsViewModel.applyClicked(store: DeveloperSettingsStore) {
    try {
        val settings = settingsRepository.settingsFlow.first()
        val overrides = settings.storeOverrides.toMutableList()
        // Removing before adding leaves exactly one override for this store id, so saving twice
        // replaces rather than duplicates.
        overrides.removeAll(MatchStoreIdPredicate(store))
        overrides.add(
            StoreOverride(
                storeId = store.id,
                name = store.name,
                latitude = checkNotNull(store.latitude),
                longitude = checkNotNull(store.longitude),
            )
        )
        settingsRepository.updateDeveloperSettings(
            settings.copy(storeOverrides = overrides)
        )
        navigateTo(DeveloperSettingsViewModel.ViewAction.SaveSucceeded)
    } catch (e: Exception) {
        // Any exception becomes SaveFailed, including checkNotNull throwing on a null coordinate
        // or the repository update throwing.
        navigateTo(DeveloperSettingsViewModel.ViewAction.SaveFailed)
    }
}
