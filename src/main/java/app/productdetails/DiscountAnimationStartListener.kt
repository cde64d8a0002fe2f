/*
 * Acts only when an animation starts: records an item-discount analytics event through the view's
 * context, then starts the DiscountAnimation's animation.
 */
package app.productdetails

import android.animation.Animator
import app.analytics.AnalyticsTracker
import app.explore.BagEventType
import com.dralavia.sdk.internal.ui.product.ProductDetailsDiscountAnimationView

internal class DiscountAnimationStartListener(
    private val view: ProductDetailsDiscountAnimationView,
    private val listener: DiscountAnimation,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        AnalyticsTracker.track(view.context, BagEventType.ANIMATION_ITEM_DISCOUNT)
        listener.animation.start()
    }
    override fun onAnimationEnd(animator: Animator) = Unit
    /**
     * Cancel is ignored, so a cancelled run leaves the animation started.
     */
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
}
