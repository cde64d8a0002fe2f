/*
 * Removes the animated image from its container when the animation ends; a null container skips
 * removal, and cancel, repeat and start do nothing.
 */
package app.ui

import android.animation.Animator
import android.view.ViewGroup
import android.widget.ImageView

class RemoveViewOnEndListener(private val container: ViewGroup?, private val image: ImageView) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        container?.removeView(image)
    }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
