/*
 * Shows a full-width bar with a welcome line naming the store and a close button, driven by a
 * StateFlow of WelcomeMessageState. The composable collects the flow as Compose state, so each new
 * value recomposes it. It draws nothing while the message is hidden or has no store.
 */
package composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.explore.ui.WelcomeMessageState
import com.hm.weekday.R
import kotlinx.coroutines.flow.StateFlow

/**
 * The explore feed's welcome message for the store the user has walked into; [onRefresh] closes it.
 */
@Composable
fun ExplorePage(state: StateFlow<WelcomeMessageState>, onRefresh: () -> Unit) {
    val message by state.collectAsState()
    // Copied into a local val so the null check below smart-casts it to non-null for store.name.
    val store = message.store
    if (message.isVisible && store != null) {
        Surface(color = MaterialTheme.colors.primary, modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(16.dp)) {
                // weight(1f) gives the text all of the row's width left after the close button is
                // measured, so a long store name wraps instead of pushing the button out.
                Text(stringResource(R.string.sl_explore_welcome_message, store.name), modifier = Modifier.weight(1f))
                // the button's words take the message's colour: the default (primary) is the message's background
                TextButton(onClick = onRefresh, colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onPrimary)) {
                    Text(stringResource(R.string.sl_close))
                }
            }
        }
    }
}
