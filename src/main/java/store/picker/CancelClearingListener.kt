/*
 * Animator listener that, on cancel, detaches every listener from that animator, itself included;
 * start, repeat and end do nothing.
 */
package store.picker

import android.animation.Animator

internal class CancelClearingListener : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
        animator.removeAllListeners()
    }

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
