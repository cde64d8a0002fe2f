package app.wishlist

import android.widget.ImageButton
import com.hm.weekday.R
import views.showWord

/**
 * The wishlist heart on a product card: filled (selected) when the product is in the wishlist.
 */
object WishlistButtonHelper {
    /**
     * Back to the empty heart, before a recycled card shows its own product's state.
     */
    fun reset(button: ImageButton) {
        setAdded(button, false)
    }

    fun setAdded(button: ImageButton, added: Boolean) {
        button.isSelected = added
        button.contentDescription =
            button.context.getString(if (added) R.string.sl_wishlist_remove else R.string.sl_wishlist_add)
        button.showWord(button.context.getString(if (added) R.string.sl_wishlist_word_added else R.string.sl_wishlist_word_add))
    }
}
