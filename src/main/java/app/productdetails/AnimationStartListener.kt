/*
 * Animator listener that stops the given Animation as soon as the animator starts; the other three
 * callbacks do nothing.
 */
package app.productdetails

import android.animation.Animator
import app.explore.Animation

internal class AnimationStartListener(val animation: Animation) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        this.animation.stop()
    }

    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
