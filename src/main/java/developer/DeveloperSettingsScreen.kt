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
import buttons.ActionButtonWithDefaults
import inputfield.ValueField
import developer.LatitudeChanged
import developer.LoadRequested
import developer.LongitudeChanged
import developer.RefreshRequested
import developer.ResetStarted
import developer.ViewEvent
import developer.ViewState
import theme.ThemeLocals

/**
 * Stateless screen: every value shown comes from viewState, and every user input goes out as a
 * ViewEvent through postViewAction, so typed text appears only once a new state carries it back.
 */
@Composable
fun DeveloperSettingsScreen(
    viewState: ViewState,
    postViewAction: (ViewEvent) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 40.dp)
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back arrow posts LoadRequested, not a navigation event.
            IconButton(onClick = { postViewAction(LoadRequested) }) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
            Text(text = "Store location", style = ThemeLocals.typography.heading1)
            ActionButtonWithDefaults(
                onClick = { postViewAction(RefreshRequested) },
                colors = ButtonDefaults.a(contentColor = MaterialTheme.colors.l()),
            ) {
                Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ActionButtonWithDefaults(
                onClick = { postViewAction(ResetStarted) },
                colors = ButtonDefaults.a(contentColor = MaterialTheme.colors.l()),
            ) {
                Text(text = "Reset")
            }
        }
        // With no store selected, the label is blank rather than absent, which keeps the layout
        // height stable.
        Text(
            text = viewState.store?.name ?: "",
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            style = ThemeLocals.typography.label,
        )
        Divider(modifier = Modifier.padding(vertical = 5.dp), thickness = 1.dp)
        // Blank when there is no store or its latitude is null.
        val latitude = viewState.store?.latitude?.toString() ?: ""
        // The field can be edited only while viewState.resetStore is true. Text goes out raw as
        // LatitudeChanged, without parsing.
        ValueField(
            x0.a_2.a(z.d_2.d),
            label = "Latitude",
            value = latitude,
            width = 120f,
            onValueChange = { postViewAction(LatitudeChanged(it)) },
            enabled = viewState.resetStore,
        )
        // Same null handling and resetStore gating as latitude.
        val longitude = viewState.store?.longitude?.toString() ?: ""
        ValueField(
            x0.a_2.a(z.d_2.d),
            label = "Longitude",
            value = longitude,
            width = 120f,
            onValueChange = { postViewAction(LongitudeChanged(it)) },
            enabled = viewState.resetStore,
        )
    }
}
