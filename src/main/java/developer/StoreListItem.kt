/*
 * Holds the developer-settings view state and action callback, and renders them as
 * DeveloperSettingsSwitch.
 */
package developer

import androidx.compose.runtime.Composable

class StoreListItem(
    val state: DeveloperSettingsViewModel2.ViewState,
    val onAction: (DeveloperSettingsViewModel2.Action) -> Unit
) {
    @Composable
    fun Content() {
        DeveloperSettingsSwitch(state, onAction)
    }
}
