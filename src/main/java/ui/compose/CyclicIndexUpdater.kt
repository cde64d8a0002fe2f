/*
 * A click handler that steps the shared index forward and wraps around, so with three items, 2
 * becomes 0.
 */
package ui.compose

import androidx.compose.runtime.MutableState

class CyclicIndexUpdater(private val indexState: MutableState<Int>, private val items: Array<Any?>) : Function0<Unit> {
        override fun invoke() {
            indexState.value = (indexState.value + 1) % items.size
        }
    }
