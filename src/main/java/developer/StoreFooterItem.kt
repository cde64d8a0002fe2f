package developer

import androidx.compose.runtime.Composable
import settings.DeveloperSettingsAction
import settings.DeveloperSettingsViewState

/**
 * Wrapper whose content is FeatureFlagsSection over state and callback.
 */
class StoreFooterItem(
    val state: DeveloperSettingsViewState,
    val onAction: (DeveloperSettingsAction) -> Unit
) {
    @Composable
    fun Content() {
        FeatureFlagsSection(state, onAction)
    }
}
