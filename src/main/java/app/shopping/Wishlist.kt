/*
 * Branded wishlist whose item list may be null, distinct from empty.
 */
package app.shopping

data class Wishlist(
    val id: String,
    val brand: String,
    val items: List<WishlistItem>?
)
