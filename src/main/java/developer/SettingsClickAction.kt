/*
 * A no-argument click callback that, when invoked, always posts
 * DeveloperSettingsViewModel2.SaveAndRestart to onAction.
 */
package developer

class SettingsClickAction(
    private val onAction: ((DeveloperSettingsViewModel2.Action) -> Unit)
) : () -> Unit {
    override operator fun invoke() {
        onAction(DeveloperSettingsViewModel2.SaveAndRestart)
    }
}
