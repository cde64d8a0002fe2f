package developer

import androidx.compose.runtime.Composable
import settings.DeveloperSettingsAction
import settings.DeveloperSettingsViewState

/**
 * Wrapper whose content is DeveloperSettingsSwitch over state and callback.
 */
class StoreListItem(
    val state: DeveloperSettingsViewState,
    val onAction: (DeveloperSettingsAction) -> Unit
) {
    @Composable
    fun Content() {
        DeveloperSettingsSwitch(state, onAction)
    }
}
