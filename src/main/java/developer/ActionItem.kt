package developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.actions.ActionButtons
import settings.DeveloperSettingsAction

/**
 * Offers only DeveloperSettingsAction.Refresh. The full-width Row with Arrangement.Center keeps
 * this single button horizontally centred.
 */
@Composable
fun ActionItem(onAction: (DeveloperSettingsAction) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        ActionButtons.ActionButton(
            onClick = { onAction(DeveloperSettingsAction.Refresh) },
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary),
            content = { Text("Refresh") }
        )
    }
}
