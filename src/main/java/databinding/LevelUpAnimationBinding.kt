/*
 * Holds the level-up animation's views once they are found, with no lookup of its own: the caller
 * passes every view to the constructor.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dralavia.sdk.internal.ui.product.ProductDetailsLevelUpAnimationView
import com.dralavia.sdk.internal.ui.view.BasketProgressBar

/**
 * Views of R.layout.sl_product_details_levelup_animation, merged into
 * ProductDetailsLevelUpAnimationView, which looks them up itself.
 */
internal class LevelUpAnimationBinding(
    val levelUpAnimation: ProductDetailsLevelUpAnimationView,
    val animationLayout: FrameLayout,
    val animationText: TextView,
    val background: View,
    val backgroundGradient: View,
    val bagDiscount: TextView,
    val discountLayout: View,
    val discountText: TextView,
    val guidelineAnimation: View,
    val levelProgress: BasketProgressBar,
    val promotionText: TextView,
) : ViewBinding {
    /**
     * The root is the animation view itself, since the layout is merged into it and has no root of
     * its own.
     */
    override fun getRoot(): View = levelUpAnimation
}
