package app.explore

/**
 * Sealed, so an exhaustive when must cover Divider and ClickableItem.
 */
sealed class ListItem {
    object Divider: ListItem()
    /**
     * An item runs [onItemClicked], or, as a call to action (the instant explore menu), opens
     * [actionUrl] when both [actionName] and [actionUrl] are set.
     */
    data class ClickableItem(
        val name: String,
        val onItemClicked: () -> Unit = {},
        val actionName: String? = null,
        val actionUrl: String? = null,
    ): ListItem()
}
