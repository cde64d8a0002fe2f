/*
 * Wraps the two texts in a composable lambda for TextPair.show.
 */
package ui.compose

import androidx.compose.runtime.Composable
import preview.TextPair

fun StringPairContent(firstText: String, secondText: String): @Composable () -> Unit = {
    TextPair.show(firstText, secondText)
}
