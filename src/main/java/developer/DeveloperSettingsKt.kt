/*
 * Renders the store-location picker for developer settings. It has a top bar with back and reset
 * buttons, a "Coordinates" label over a divider, and a lazy list built from viewState.stores. The
 * screen holds no state of its own: every tap becomes a
 * DeveloperSettingsStoreSelectorViewModel.ViewAction passed to postViewAction, and the screen
 * changes only when a new viewState arrives. Each list entry goes through StoreListItemContent,
 * which calls StoreRow. StoreRow's click posts StoreChosen for its store through StoreClickAction.
 */
package developer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.EditLocation
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.material.TextButton
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStore
import theme.SlLocals

@Composable
fun DeveloperSettingsStoreSelectorScreen(
    viewState: DeveloperSettingsStoreSelectorViewModel.ViewState,
    postViewAction: (viewAction: DeveloperSettingsStoreSelectorViewModel.ViewAction) -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 40.dp).fillMaxWidth()) {
        // SpaceBetween puts the back button at the start, the reset button at the end, and the
        // title in the gap between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { postViewAction(DeveloperSettingsStoreSelectorViewModel.ViewAction.BackPressed) }) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }

            Text(text = "Store locations", style = SlLocals.typographyLocal.current.h1)

            // The reset button shows only a refresh icon. textButtonColors sets its content color
            // to the theme's primary color, so the icon is drawn in that color.
            TextButton(
                onClick = { postViewAction(DeveloperSettingsStoreSelectorViewModel.ViewAction.ResetClicked) },
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary)
            ) {
                Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
            }
        }

        // This label adds 20dp of horizontal padding inside the column's own 20dp, so its text
        // starts 40dp from the column's outer edge. The divider below uses the same inset.
        Text(
            text = "Coordinates",
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).padding(horizontal = 20.dp),
            style = SlLocals.typographyLocal.current.label
        )

        Divider(modifier = Modifier.padding(top = 5.dp).padding(horizontal = 20.dp), thickness = 1.dp)

        LazyColumn(verticalArrangement = Arrangement.Top) {
            val stores = viewState.stores
            // Built from the stores list read on the line above, so the count given to items and
            // the list indexed by StoreListItemContent come from the same list.
            val itemContent = StoreListItemContent(stores, postViewAction)
            // One lazy item per store, addressed by index. An empty list renders no rows and
            // leaves only the header, label and divider.
            items(stores.size) { index ->
                itemContent(index)
            }
        }
    }
}

/**
 * Draws one tappable store row: a location icon followed by the store's name, latitude and
 * longitude.
 */
@Composable
fun StoreRow(store: DeveloperSettingsStore, onAction: (DeveloperSettingsStoreSelectorViewModel.ViewAction) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button,
                onClick = StoreClickAction(onAction, store)
            )
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.EditLocation,
            contentDescription = "",
            modifier = Modifier.padding(end = 16.dp).padding(start = 20.dp),
            tint = MaterialTheme.colors.primary
        )
        Column {
            Text(text = store.name, modifier = Modifier, style = SlLocals.typographyLocal.current.label)
            // A null latitude shows as "lat: " with nothing after it; the same holds for longitude
            // below.
            Text(
                text = "lat: ${store.latitude ?: ""}",
                modifier = Modifier.padding(top = 2.dp),
                color = SlLocals.colorsLocal.current.textSecondary,
                style = SlLocals.typographyLocal.current.pMinus1
            )
            Text(
                text = "long: ${store.longitude ?: ""}",
                modifier = Modifier,
                color = SlLocals.colorsLocal.current.textSecondary,
                style = SlLocals.typographyLocal.current.pMinus1
            )
        }
    }
}
