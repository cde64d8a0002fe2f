package views

import android.view.View
import android.widget.ImageButton
import com.hm.weekday.R

object ViewUtils {
    /**
     * A close button: its placeholder icon and the word that names it.
     */
    @JvmStatic
    fun setupButton(button: View) {
        button.setBackgroundResource(R.drawable.ic_close)
        button.contentDescription = button.resources.getString(R.string.close)
        button.showWord()
    }

    /** The heart shows filled while the product is on the wishlist. */
    fun applyWishlistState(button: ImageButton, isWishlisted: Boolean) {
        button.setImageResource(if (isWishlisted) R.drawable.sl_ic_wishlist_filled else R.drawable.sl_ic_wishlist)
        button.showWord(button.resources.getString(if (isWishlisted) R.string.sl_wishlist_word_added else R.string.sl_wishlist_word_add))
    }

    /** The view's top edge in window coordinates. */
    fun getTopY(view: View): Float {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location[1].toFloat()
    }
}
