/*
 * Callable that sends a Wishlist ToggleFeature action to the callback each call.
 */
package developer

class WishlistAction(
    private val onAction: (DeveloperSettingsViewModel2.Action) -> Unit
) : () -> Unit {

    override fun invoke() {
        onAction(DeveloperSettingsViewModel2.ToggleFeature(DeveloperSettingsViewModel2.FeatureFlag.Wishlist))
    }
}
