/*
 * Runs the floating-button check once after a layout pass, then unregisters itself from the root's
 * observer so later layouts do not repeat it.
 */
package app.productdetails

import android.view.ViewTreeObserver

class FloatingLayoutListener(
    private val fragment: BaseProductDetailsFragment,
    private val maxElevation: Float,
    private val initialY: Float
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.updateFloatingVisibility(maxElevation, initialY)
        fragment.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
