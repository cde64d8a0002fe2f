/*
 * Four main tabs whose ordinals follow declaration order, from EXPLORE at 0 to BASKET at 3.
 */
package app.menu

enum class MainTab {

    EXPLORE, DISCOVER, WISHLIST, BASKET
}
