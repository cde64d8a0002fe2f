/*
 * Defines a view-backed size resolver and the helpers that compute its size from layout params,
 * the laid-out size and optional padding. computeSize returns null until both dimensions are
 * known, which lets a resolver fall back to waiting on pre-draw passes. removePreDrawListener is
 * shared by that listener and by cancellation.
 */
package app.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/** Measures a [View]'s size and returns it as a [PixelSize]. */
interface ViewSizeResolver<out T : View> : SizeResolver {

    /**
     * The view to measure.
     */
    val view: T

    /**
     * Subtract the view's padding when calculating the size.
     */
    val subtractPadding: Boolean

    companion object {
        const val DEFAULT2 = 0
    }

    object ViewSizeUtils {

        fun removePreDrawListener(
            resolver: ViewSizeResolver<View>,
            observer: ViewTreeObserver,
            listener: ViewTreeObserver.OnPreDrawListener
        ) {
            // A ViewTreeObserver can stop being alive, and removing a listener from a dead one
            // throws IllegalStateException. In that case the view's current observer is used
            // instead.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            } else {
                resolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }

        /**
         * Tries three sources in order: the layout-param size minus padding, then the laid-out
         * size minus padding, then the display width or height for WRAP_CONTENT. It returns -1
         * when none of them gives a positive value. For example, MATCH_PARENT (-1) with a view
         * width of 300 and padding of 20 gives -21, so the result is 280.
         */
        fun computeDimension(
            resolver: ViewSizeResolver<View>,
            paramSize: Int,
            viewSize: Int,
            paddingSum: Int,
            horizontal: Boolean
        ): Int {
            val sizeMinusPadding = paramSize - paddingSum
            if (sizeMinusPadding > 0) return sizeMinusPadding

            val viewMinusPadding = viewSize - paddingSum
            if (viewMinusPadding > 0) return viewMinusPadding

            if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return if (horizontal) {
                    resolver.view.context.resources.displayMetrics.widthPixels
                } else {
                    resolver.view.context.resources.displayMetrics.heightPixels
                }
            }

            return -1
        }

        fun computeSize(resolver: ViewSizeResolver<View>): PixelSize? {
            // Missing layout params count as -1, the same as MATCH_PARENT, so the laid-out width
            // decides.
            val widthParam = resolver.view.layoutParams?.width ?: -1
            val widthPadding = if (resolver.subtractPadding) {
                resolver.view.paddingLeft + resolver.view.paddingRight
            } else {
                0
            }
            val widthPx =
                computeDimension(resolver, widthParam, resolver.view.width, widthPadding, true)
            // Width is checked first, so height is not computed when width is already unknown;
            // null makes the caller wait for a pre-draw pass.
            if (widthPx <= 0) return null

            val heightParam = resolver.view.layoutParams?.height ?: -1
            val heightPadding = if (resolver.subtractPadding) {
                resolver.view.paddingTop + resolver.view.paddingBottom
            } else {
                0
            }
            val heightPx =
                computeDimension(resolver, heightParam, resolver.view.height, heightPadding, false)
            if (heightPx <= 0) return null

            // Both values are positive here, so PixelSize's constructor check always passes.
            return PixelSize(widthPx, heightPx)
        }
    }
}
