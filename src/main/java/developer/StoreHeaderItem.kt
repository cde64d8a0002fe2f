package developer

import androidx.compose.runtime.Composable
import settings.DeveloperSettingsAction
import settings.DeveloperSettingsViewState

/**
 * Wrapper whose content is StoreDetectionSection over state and callback.
 */
class StoreHeaderItem(
    val state: DeveloperSettingsViewState,
    val onAction: (DeveloperSettingsAction) -> Unit
) {
    @Composable
    fun Content() {
        StoreDetectionSection(state, onAction)
    }
}
