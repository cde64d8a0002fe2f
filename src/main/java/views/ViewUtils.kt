package views

import android.view.View
import android.widget.ImageButton
import com.hm.weekday.R

/**
 * Styling and geometry helpers of the product screens' views.
 */
object ViewUtils {
    /** The heart shows filled while the product is on the wishlist. */
    fun applyWishlistState(button: ImageButton, isWishlisted: Boolean) {
        button.setImageResource(if (isWishlisted) R.drawable.sl_ic_wishlist_filled else R.drawable.sl_ic_wishlist)
    }

    /** The view's top edge in window coordinates. */
    fun getTopY(view: View): Float {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location[1].toFloat()
    }
}
