package wishlist

import android.widget.ImageButton
import views.ViewUtils

/**
 * The heart on a product card: checked (activated, filled) while the product is on the wishlist.
 */
var ImageButton.isChecked: Boolean
    get() = isActivated
    set(value) {
        isActivated = value
        ViewUtils.applyWishlistState(this, value)
    }

/** Clears what an earlier product left on a recycled heart. */
fun ImageButton.reset() {
    animate().cancel()
    isActivated = false
    isSelected = false
}
