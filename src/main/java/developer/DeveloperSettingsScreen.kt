/*
 * Renders the store-location developer screen from a ViewState and reports each user action
 * through postViewAction as a ViewEvent. A header row carries back, title and refresh controls, a
 * right-aligned row carries Reset, and below come the store name, a divider and the latitude and
 * longitude fields. The composable keeps no state of its own; everything shown is read from
 * viewState on each recomposition.
 */
package developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.TextButton
import androidx.compose.material.icons.outlined.EditLocation
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.ui.input.ValueFieldComponents.ValueField
import developer.DeveloperSettingsViewModel.ViewEvent
import developer.DeveloperSettingsViewModel.ViewEvent.LatitudeChanged
import developer.DeveloperSettingsViewModel.ViewEvent.LoadRequested
import developer.DeveloperSettingsViewModel.ViewEvent.LongitudeChanged
import developer.DeveloperSettingsViewModel.ViewEvent.RefreshRequested
import developer.DeveloperSettingsViewModel.ViewEvent.ResetStarted
import developer.DeveloperSettingsViewModel.ViewState
import theme.SlLocals

@Composable
internal fun DeveloperSettingsScreen(
    viewState: ViewState,
    postViewAction: (ViewEvent) -> Unit,
) {
    // Horizontal padding of 20.dp and vertical padding of 40.dp frame the whole screen, and the
    // children stack top to bottom in the order written.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 40.dp)
            .fillMaxWidth(),
    ) {
        // SpaceEvenly spreads the three header items across the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back arrow sends LoadRequested, and its icon has no content description for
            // accessibility.
            IconButton(onClick = { postViewAction(LoadRequested) }) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
            Text(text = "Store location", style = SlLocals.typographyLocal.current.h1)
            // Refresh sends RefreshRequested, and its tint comes from the theme's primary color.
            TextButton(
                onClick = { postViewAction(RefreshRequested) },
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary),
            ) {
                Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
            }
        }
        // Arrangement.End pushes the single Reset button to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tapping Reset only sends ResetStarted, so any change to resetStore or to the fields
            // depends on the state passed back in.
            TextButton(
                onClick = { postViewAction(ResetStarted) },
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary),
            ) {
                Text(text = "Reset")
            }
        }
        // A null store shows an empty name rather than leaving out the Text.
        Text(
            text = viewState.store?.name ?: "",
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            style = SlLocals.typographyLocal.current.label,
        )
        Divider(modifier = Modifier.padding(vertical = 5.dp), thickness = 1.dp)
        // A null store or a null latitude gives an empty field, and any other value is shown
        // through toString.
        val latitude = viewState.store?.latitude?.toString() ?: ""
        // While viewState.resetStore is true the field shows the store's value. Text goes out raw
        // as LatitudeChanged, without parsing.
        ValueField(
            rememberVectorPainter(Icons.Outlined.EditLocation),
            text = "Latitude",
            value = latitude,
            weight = 120f,
            onValueChange = { postViewAction(LatitudeChanged(it)) },
            withFocus = viewState.resetStore,
        )
        // Same null handling and resetStore rule as latitude.
        val longitude = viewState.store?.longitude?.toString() ?: ""
        // Edits here go out as LongitudeChanged with the raw text.
        ValueField(
            rememberVectorPainter(Icons.Outlined.EditLocation),
            text = "Longitude",
            value = longitude,
            weight = 120f,
            onValueChange = { postViewAction(LongitudeChanged(it)) },
            withFocus = viewState.resetStore,
        )
    }
}
