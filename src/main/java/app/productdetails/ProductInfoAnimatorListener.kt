/*
 * Animator listener that reveals the toaster fragment's product info view when an animation
 * starts. Only the start callback has an effect.
 */
package app.productdetails

import android.animation.Animator
import android.view.View
import com.dralavia.sdk.internal.ui.product.ProductDetailsToasterFragment

internal class ProductInfoAnimatorListener(
    private val fragment: ProductDetailsToasterFragment
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        fragment.binding.productInfoView.visibility = View.VISIBLE
        // The view is made visible but starts fully transparent.
        fragment.binding.productInfoView.alpha = 0f
    }
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
