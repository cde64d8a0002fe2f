/*
 * Captures state, callback and change flags so that a later (Composer, Int) call renders
 * DeveloperSettingsSwitch with bit 1 forced on.
 */
package developer

import androidx.compose.runtime.Composer

private class SettingsScreenRenderer(
    private val state: DeveloperSettingsViewModel2.ViewState,
    private val onAction: (DeveloperSettingsViewModel2.Action) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        DeveloperSettingsSwitch(state, onAction, composer, changed or 1)
    }
}
