/*
 * Renders a centred text button labelled Refresh that sends DeveloperSettingsViewModel2's Reload
 * action through the supplied callback and keeps no state of its own.
 */
package developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.TextButton

/**
 * Offers only the Reload action. The full-width Row with Arrangement.Center keeps
 * this single button horizontally centred.
 */
@Composable
fun ActionItem(onAction: (DeveloperSettingsViewModel2.Action) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // The label reads Refresh while the action sent is Reload, and the text takes the theme's
        // primary colour.
        TextButton(
            onClick = { onAction(DeveloperSettingsViewModel2.Reload) },
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary),
            content = { Text("Refresh") }
        )
    }
}
