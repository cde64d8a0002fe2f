package app.size

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [ViewSizeResolver] that asynchronously measures [view] and returns its size.
 * If [view] doesn't have a size yet, a [ViewTreeObserver.OnPreDrawListener] will be
 * attached to [view] to defer returning the calculated size.
 *
 * @param view The [View] to measure.
 * @param subtractPadding If true, the [View]'s padding will be subtracted from its size.
 */
data class RealViewSizeResolver<out T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    override suspend fun resolveSize(): Size {
        // Returns at once when the view already has a size. Otherwise it suspends until a pre-draw
        // pass yields one.
        return ViewSizeResolver.ViewSizeUtils.computeSize(this) ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Cancellation detaches the listener so it doesn't outlive the waiting coroutine.
            continuation.invokeOnCancellation {
                ViewSizeResolver.ViewSizeUtils.removePreDrawListener(this@RealViewSizeResolver, viewTreeObserver, preDrawListener)
            }
        }
    }
}
