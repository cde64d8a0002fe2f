/*
 * Blinks the terminal cursor from an integer animator: a value of 51 shows it, 50 hides it, and
 * every update redraws the view.
 */
package app.ui

import android.animation.ValueAnimator
import com.hm.dralavia.common.TerminalTextView

class TerminalAnimatorUpdateListener(private val terminalView: TerminalTextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Int
        terminalView.showCursor = animatedValue > 50
        terminalView.invalidate()
    }
}
