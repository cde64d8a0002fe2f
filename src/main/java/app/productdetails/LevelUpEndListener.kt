/*
 * Animator listener that, when the level-up animation ends, starts the given Animation and empties
 * the level-up view's animation layout; start, cancel and repeat do nothing.
 */
package app.productdetails

import android.animation.Animator
import app.explore.Animation
import com.dralavia.sdk.internal.ui.product.ProductDetailsLevelUpAnimationView

internal class LevelUpEndListener(
    val presenter: Animation,
    val levelUpView: ProductDetailsLevelUpAnimationView,
    val onEnd: (() -> Unit)?
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        presenter.start()
        (levelUpView.views.animationLayout).removeAllViews()
        // Runs after the layout is emptied; a null onEnd skips this step.
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
