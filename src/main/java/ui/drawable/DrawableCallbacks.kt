package ui.drawable

import android.graphics.drawable.Drawable

/**
 * Callbacks that receive a [Drawable]
 */
interface DrawableCallbacks {
    /**
     * Each callback takes a non-null drawable, so callers cannot pass null.
     */
    fun showPlaceholder(drawable: Drawable)

    fun showError(drawable: Drawable)

    fun showFallback(drawable: Drawable)
}
