/*
 * Shifts a campaign banner's text by an offset driven by the animator's float value, redrawing on
 * every frame.
 */
package app.ui.banner

import android.animation.ValueAnimator
import com.dralavia.sdk.internal.ui.campaign.CampaignBanner

class CampaignBannerAnimatorListener(
    private val banner: CampaignBanner,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val ratio = animator.animatedValue as Float
        // Ratio 0 gives -textWidth and 1 gives 0, so width 200 at ratio 0.25 gives -150.
        banner.offset = (banner.textWidth * ratio) - banner.textWidth
        banner.invalidate()
    }
}
