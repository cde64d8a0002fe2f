package ui.drawable

import android.view.View

/**
 * A [ViewProvider] that can be refreshed.
 */
interface ViewTarget<T : View> : ViewProvider<T> {
    /**
     * Adds only this to the [view] and drawable callbacks inherited from [ViewProvider].
     */
    fun refresh()
}
