/*
 * Callable that sends a StudentDiscount ToggleFeature action to the callback on each call.
 */
package developer

class StudentDiscountAction(
    private val onAction: (DeveloperSettingsViewModel2.Action) -> Unit
) : () -> Unit {

    override fun invoke() {
        onAction(DeveloperSettingsViewModel2.ToggleFeature(DeveloperSettingsViewModel2.FeatureFlag.StudentDiscount))
    }
}
