/*
 * Builds a Next button whose clicks advance the shared index, so content reading that index
 * recomposes with the next item.
 */
package ui.compose

import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

fun CyclingItemContent(indexState: MutableState<Int>, items: Array<Any?>): @Composable () -> Unit = {
    ExtendedFloatingActionButton(
        text = ContentHolder.contentLambda,
        onClick = CyclicIndexUpdater(indexState, items)
    )
}
