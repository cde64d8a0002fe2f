package app.analytics

/**
 * List info for item-related actions.
 *
 * @param listId the ID of the list.
 * @param listName the name of the list.
 * @param itemIndex the position index of the item in the list.
 */
data class ItemListInfo(
    val listId: String,
    val listName: String,
    val itemIndex: Int,
)
