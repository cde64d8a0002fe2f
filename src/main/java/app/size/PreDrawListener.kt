/*
 * Waits for a view to become measurable on a pre-draw pass. It then detaches itself and resumes
 * the suspended size request exactly once.
 */
package app.size

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PreDrawListener(
    val view: ViewSizeResolver<View>,
    val viewTreeObserver: ViewTreeObserver,
    val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    var resumed = false

    override fun onPreDraw(): Boolean {
        val size = ViewSizeResolver.ViewSizeUtils.computeSize(view)
        if (size != null) {
            ViewSizeResolver.ViewSizeUtils.removePreDrawListener(view, viewTreeObserver, this)
            // This flag stops a second resume if onPreDraw fires again before the removal takes
            // effect, since resuming a continuation twice throws.
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }

        // Returning true lets the pending draw proceed whether or not a size was found.
        return true
    }
}
