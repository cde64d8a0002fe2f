/*
 * A no-argument click callback bound to a single store. Invoking it posts StoreChosen with that
 * store to onAction. StoreRow passes it as the row's onClick.
 */
package developer

import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore

class StoreClickAction(
    private val onAction: ((DeveloperSettingsStoreSelectorViewModel.ViewAction) -> Unit),
    private val store: DeveloperSettingsStore
) : () -> Unit {
    override operator fun invoke() {
        onAction(DeveloperSettingsStoreSelectorViewModel.ViewAction.StoreChosen(store))
    }
}
