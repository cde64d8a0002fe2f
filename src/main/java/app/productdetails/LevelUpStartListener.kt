/*
 * Animator listener that reports a bag level-up event to AnalyticsTracker, using the level-up
 * view's context, when the level-up animation starts; the end, cancel and repeat callbacks are
 * empty.
 */
package app.productdetails

import android.animation.Animator
import app.analytics.AnalyticsTracker
import app.explore.BagEventType
import com.dralavia.sdk.internal.ui.product.ProductDetailsLevelUpAnimationView

internal class LevelUpStartListener(val levelUpView: ProductDetailsLevelUpAnimationView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        AnalyticsTracker.track(levelUpView.context, BagEventType.ANIMATION_BAG_LEVEL_UP)
    }

    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
