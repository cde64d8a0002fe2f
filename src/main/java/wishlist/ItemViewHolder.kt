/*
 * Holder that keeps the inflated wishlist row binding so the adapter can fill it.
 */
package wishlist

import app.ui.binding.ItemWishlistBinding

class ItemViewHolder(val binding: ItemWishlistBinding) : BindingViewHolder(binding) {
    companion object {
        const val VIEW_TYPE_ITEM = 0
    }
}
