/*
 * Badge counts for the menu, both zero until a repository emits.
 */
package app.menu

data class MenuState(
        val basketItemCount: Int = 0,
        val wishlistItemCount: Int = 0
)
