/*
 * Entries for list diffing: two entries are the same item only when fully equal, stored callback
 * included, and their contents match whenever both share a class.
 */
package wishlist

import app.shopping.WishlistItem

import recycler.adapter.Diffable

sealed class WishlistEntry : Diffable<WishlistEntry> {

    override fun areItemsTheSame(other: WishlistEntry): Boolean {
        return this == other
    }

    override fun areContentsTheSame(other: WishlistEntry): Boolean {
        return javaClass == other.javaClass
    }

    data class Item(val item: WishlistItem, val onMoreClicked: (WishlistItem) -> Unit) : WishlistEntry() {
        companion object {
            const val VIEW_TYPE: Int = 1
        }
    }
}
