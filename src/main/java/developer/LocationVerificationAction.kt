/*
 * Callable that sends a LocationVerification ToggleFeature action to the given callback on each
 * call.
 */
package developer

class LocationVerificationAction(
    private val onAction: (DeveloperSettingsViewModel2.Action) -> Unit
) : () -> Unit {

    override fun invoke() {
        onAction(DeveloperSettingsViewModel2.ToggleFeature(DeveloperSettingsViewModel2.FeatureFlag.LocationVerification))
    }
}
