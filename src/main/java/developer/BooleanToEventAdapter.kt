/*
 * Turns a Boolean callback into a ToggleEnabled action and sends it whatever the Boolean value is.
 */
package developer

internal class BooleanToEventAdapter(
    private val onAction: (DeveloperSettingsViewModel2.Action) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        onAction(DeveloperSettingsViewModel2.ToggleEnabled)
    }
}
