package app.productdetails

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import app.util2.openUrl
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailsFragment

/**
 * Keeps the floating action button's visibility and elevation in step with the scrolled content.
 */
class ScrollChangeListener(
    private val fragment: BaseProductDetailsFragment,
    private val maxElevation: Float,
    private val initialY: Float
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.updateFloatingVisibility(maxElevation, initialY)
    }
}

/** "Buy at …": opens the product's online page. */
class BuyClickListener(
    private val fragment: BaseProductDetailsFragment,
    private val product: Product
) : View.OnClickListener {
    override fun onClick(view: View) {
        openUrl(fragment.requireContext(), product.onlineUrl)
    }
}

/** The heart: adds the product to the wishlist. */
class WishlistClickListener(
    private val fragment: BaseProductDetailsFragment,
    private val product: Product
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.onWishlistClicked(product)
    }
}

/** A touch on the level-up animation ends it. */
internal class ClickAreaTouchListener(private val fragment: ScannedProductDetailsFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        fragment.scannedViewModel.animationEvents.tryEmit(Unit)
        return true
    }
}

/**
 * A touch on the discount animation ends it: the animation state is reset, which hides it and the
 * click area. The touch is consumed.
 */
internal class ClickAreaFlagListener(private val fragment: ScannedProductDetailsFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        fragment.discountViewModel.onDiscountAnimationEnd()
        view.performClick()
        return true
    }
}
