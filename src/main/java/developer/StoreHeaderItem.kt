/*
 * Holds the developer-settings view state and action callback, and renders them as
 * StoreDetectionSection.
 */
package developer

import androidx.compose.runtime.Composable

class StoreHeaderItem(
    val state: DeveloperSettingsViewModel2.ViewState,
    val onAction: (DeveloperSettingsViewModel2.Action) -> Unit
) {
    @Composable
    fun Content() {
        StoreDetectionSection(state, onAction)
    }
}
