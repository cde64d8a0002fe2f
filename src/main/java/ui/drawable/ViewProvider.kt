/*
 * Pairs a view of type T with the drawable callbacks.
 */
package ui.drawable

import android.view.View

interface ViewProvider<T : View> : DrawableCallbacks {
    val view: T
}
