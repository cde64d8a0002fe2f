/*
 * Turns the terminal view's cursor on when the animation starts; the cancel, end and repeat
 * callbacks leave the view unchanged.
 */
package app.ui

import android.animation.Animator
import com.hm.dralavia.common.TerminalTextView

class TerminalAnimatorListener(private val view: TerminalTextView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        view.showCursor = true
    }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
