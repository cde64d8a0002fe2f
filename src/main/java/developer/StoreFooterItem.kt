/*
 * Holds the developer-settings view state and action callback, and renders them as
 * FeatureFlagsSection.
 */
package developer

import androidx.compose.runtime.Composable

class StoreFooterItem(
    val state: DeveloperSettingsViewModel2.ViewState,
    val onAction: (DeveloperSettingsViewModel2.Action) -> Unit
) {
    @Composable
    fun Content() {
        FeatureFlagsSection(state, onAction)
    }
}
