/*
 * Wraps one store and an action callback so that its Content composable draws that store through
 * StoreRow.
 */
package developer

import androidx.compose.runtime.Composable
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore

class SelectorScreen(
    val store: DeveloperSettingsStore,
    val onEvent: (DeveloperSettingsStoreSelectorViewModel.ViewAction) -> Unit
) {
    @Composable
    fun Content() {
        StoreRow(store, onEvent)
    }
}
