/*
 * Draws one entry of the store list by index: the store's StoreRow followed by a divider inset
 * 20dp on each side. It holds the list and the callback, so the LazyColumn's items block only has
 * to pass an index.
 */
package developer

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore

class StoreListItemContent(
    private val stores: List<DeveloperSettingsStore>,
    private val onAction: ((DeveloperSettingsStoreSelectorViewModel.ViewAction) -> Unit),
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must lie in 0 until stores.size, or the list lookup throws
        // IndexOutOfBoundsException. Calling items(stores.size) over the same list keeps it in
        // range.
        val store = stores[index]
        StoreRow(store = store, onAction = onAction)
        Divider(modifier = Modifier.padding(horizontal = 20.dp), thickness = 1.dp)
    }
}
