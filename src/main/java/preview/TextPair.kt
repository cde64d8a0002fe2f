package preview

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Shows two texts, one above the other, then each of the items the ui.compose contents hand in.
 */
object TextPair {
    @Composable
    fun show(firstText: String, secondText: String, vararg items: Any?) {
        Column {
            Text(firstText)
            Text(secondText)
            items.forEach { Text(it.toString()) }
        }
    }
}
