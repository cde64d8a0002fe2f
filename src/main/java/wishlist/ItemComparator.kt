/*
 * Orders wishlist entries by their item's added date, with compareNullable handling missing dates.
 */
package wishlist

import app.util2.compareNullable

class ItemComparator : Comparator<WishlistEntry.Item> {
    override fun compare(boundary: WishlistEntry.Item, other: WishlistEntry.Item): Int {
        return compareNullable(boundary.item.dateAdded, other.item.dateAdded)
    }
}
