package ui.compose

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The index survives recomposition through remember and starts at 0, so items needs at least one
 * element.
 */
fun ItemListContent(items: Array<Any?>, firstText: String, secondText: String): @Composable () -> Unit = {
    val indexState = remember { mutableStateOf(0) }

    // Shows one item at a time; the floating button moves on to the next one.
    Scaffold(
        floatingActionButton = CyclingItemContent(indexState, items),
        content = IndexedItemContent(firstText, secondText, items, indexState)
    )
}
