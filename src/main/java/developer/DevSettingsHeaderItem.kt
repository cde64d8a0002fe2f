/*
 * Draws a full-width header for the developer settings list, with a back-arrow button pinned to
 * the start and a centered "Dev settings" heading. The button's click handler is a
 * HeaderIconClickAction built from onAction. It is remembered with onAction as the key, so it is
 * rebuilt only when a different callback is passed in.
 */
package developer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.LocalAppTypography

class DevSettingsHeaderItem(private val onAction: (viewAction: DeveloperSettingsViewModel.ViewAction) -> Unit) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Box(modifier = Modifier.fillMaxWidth()) {
            IconButton(
                onClick = remember(onAction) { HeaderIconClickAction(onAction) },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                // A null contentDescription gives the arrow icon no spoken label of its own.
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                text = "Dev settings",
                modifier = Modifier.align(Alignment.Center),
                style = LocalAppTypography.current.heading1
            )
        }
    }
}
