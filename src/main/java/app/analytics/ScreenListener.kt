/*
 * Receives screen changes, toggle states and item clicks; item list info may be null.
 */
package app.analytics

interface ScreenListener {
    fun onScreenChanged(screen: Screen)
    fun onToggle(toggle: Toggle)
    fun onItemClicked(action: ShopAction, info: ItemListInfo?)
}
