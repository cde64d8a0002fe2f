package dralavia.ui

import android.animation.ValueAnimator
import com.hm.dralavia.cares.CampaignBanner

class BannerAnimatorUpdateListener(
    val banner: CampaignBanner,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the stored animator, not the callback argument; the cast fails unless it produces
        // Float values.
        var animatedVal = animator.animatedValue as Float
        // Moves the banner from one slide distance back to its resting place as the value goes from 0 to 1
        animatedVal = animatedVal * banner.slideDistance - banner.slideDistance
        // With slideDistance 100: value 0 gives -100, 0.5 gives -50, 1 gives 0.
        banner.slideOffset = animatedVal

        banner.invalidate()
    }
}
