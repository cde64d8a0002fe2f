/*
 * Animator listener that dismisses the given sheet when the animation ends; in SpinnerBottomSheet
 * the first dismiss runs onStoreSelected rather than closing.
 */
package store.picker

import android.animation.Animator

internal class DismissOnEndListener(private val sheet: SpinnerBottomSheet) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        sheet.dismiss()
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
