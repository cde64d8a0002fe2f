package app.productdetails

import android.content.Context
import app.explore.Session
import app.helpers.formatPercent
import com.dralavia.sdk.internal.repository.Product
import com.hm.weekday.R
import android.app.Application
import app.scanner.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel holding the discount animation state
 */
class DiscountAnimationViewModel(app: Application) : BaseViewModel<Any>(app) {
    
    private val _state = MutableStateFlow(DiscountAnimationState())
    /**
     * Exposed read-only, so only this class changes the state.
     */
    val state: StateFlow<DiscountAnimationState> = _state
    
    /**
     * Called when discount animation ends
     * This hides the animation overlay and the click area
     */
    /**
     * A product with a discount animation for its kind of discount (or, failing that, for one of
     * its tags) shows it once, with its discount and promotion texts; a tap on the click area
     * ends it.
     */
    fun init(context: Context, product: Product) {
        val state = Session.state
        val discountKey = product.typeOfDiscount
        val animation = discountKey?.let { state.animations.itemDiscounts[it] }
            ?: product.tags.firstNotNullOfOrNull { state.animations.tags[it] }
            ?: return
        val backgroundRes = discountKey?.let { state.images.itemDiscounts[it] } ?: 0
        _state.value = DiscountAnimationState(
            showDiscountAnimation = true,
            discountAnimation = DiscountAnimation(
                animation = animation,
                discountText = if (product.discount > 0) "-" + formatPercent(product.discount) else null,
                promotionText = product.promotionClientHeader,
                tagPromotionText = product.promotionClientText,
                doOnEndOfAnimation = ::onDiscountAnimationEnd,
                foregroundColorRes = if (backgroundRes != 0) R.color.brand_on_primary else 0,
                backgroundColorRes = backgroundRes,
            ),
            showClickArea = true
        )
    }

    fun onDiscountAnimationEnd() {
        // Resets all three fields together, matching the idle defaults of DiscountAnimationState.
        _state.value = _state.value.copy(
            showDiscountAnimation = false,
            discountAnimation = null,
            showClickArea = false
        )
    }
}
