/*
 * Callable that sends a HomeDelivery ToggleFeature action to the callback on each call.
 */
package developer

class HomeDeliveryAction(
    private val onAction: (DeveloperSettingsViewModel2.Action) -> Unit
) : () -> Unit {

    override fun invoke() {
        onAction(DeveloperSettingsViewModel2.ToggleFeature(DeveloperSettingsViewModel2.FeatureFlag.HomeDelivery))
    }
}
