package app.explore

/**
 * Sealed, so an exhaustive when must cover Divider and ClickableItem.
 */
sealed class ListItem {
    object Divider: ListItem()
    data class ClickableItem(val name: String, val onItemClicked: () -> Unit): ListItem()
}
