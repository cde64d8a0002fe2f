/*
 * Acts only when an animation ends: stops the DiscountAnimation's animation, empties the view's
 * animation container, then runs its end callback.
 */
package app.productdetails

import android.animation.Animator
import com.dralavia.sdk.internal.ui.product.ProductDetailsDiscountAnimationView

internal class DiscountAnimationEndListener(
    private val listener: DiscountAnimation,
    private val view: ProductDetailsDiscountAnimationView,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) {
        listener.animation.stop()
        view.binding.animationContainer.removeAllViews()
        // Runs last, so the callback sees an already emptied container.
        listener.doOnEndOfAnimation.invoke()
    }
    override fun onAnimationCancel(animator: Animator) = Unit
}
