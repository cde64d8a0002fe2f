/*
 * Shows both texts with every item at once, spread as varargs.
 */
package ui.compose

import androidx.compose.runtime.Composable
import preview.TextPair

fun ItemCopyContent(firstText: String, secondText: String, items: Array<Any?>): @Composable () -> Unit = {
    TextPair.show(firstText, secondText, *items)
}
