/*
 * Renders the developer settings screen by handing state and the action callback to
 * FeatureFlagsSection.
 */
package developer

import androidx.compose.runtime.Composable

@Composable
fun DeveloperSettingsScreenContent(
    state: DeveloperSettingsViewModel2.ViewState,
    onAction: (DeveloperSettingsViewModel2.Action) -> Unit
) {

    FeatureFlagsSection(state, onAction)
}
