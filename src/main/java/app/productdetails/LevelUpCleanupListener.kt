/*
 * Animator listener that acts only on cancel: it detaches every listener from the animator, then
 * clears the level-up view's animation layout so no cancelled views stay on screen.
 */
package app.productdetails

import android.animation.Animator
import com.dralavia.sdk.internal.ui.product.ProductDetailsLevelUpAnimationView

internal class LevelUpCleanupListener(val levelUpView: ProductDetailsLevelUpAnimationView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {
        animator.removeAllListeners()
        (levelUpView.views.animationLayout).removeAllViews()
    }
}
