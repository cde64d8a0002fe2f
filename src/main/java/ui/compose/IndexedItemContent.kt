/*
 * Shows both texts with the item at the current index. Reading indexState here makes this
 * recompose whenever the button changes it.
 */
package ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import preview.TextPair

fun IndexedItemContent(firstText: String, secondText: String, items: Array<Any?>, indexState: MutableState<Int>): @Composable (PaddingValues) -> Unit = {
    TextPair.show(firstText, secondText, items[indexState.value])
}
