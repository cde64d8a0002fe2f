/*
 * Compares old and new basket rows for DiffUtil. Rows count as the same entity by type plus basket
 * item id or bundle id, and as unchanged by full data class equality. Changed product rows get a
 * Bundle payload, which makes BasketAdapter skip reloading their name and image.
 */
package app.basket

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.basket.BasketAdapter.ListItem

class BasketDiffCallback(
    private val oldItems: List<ListItem>,
    private val newItems: List<ListItem>
) : DiffUtil.Callback() {

    /**
     * The bundle always holds the update key, so the isEmpty check yields the bundle and never
     * null.
     */
    private val payload: Bundle? = Bundle().apply {
        // Payload for changed basket items.
        putBoolean("update", true)
    }.let { bundle ->
        when (bundle.isEmpty) {
            true -> null
            false -> bundle
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return oldItem.type == newItem.type && oldItem == newItem
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Rows of any other type match whenever their types match.
        return oldItem.type == newItem.type && when {
            oldItem is ListItem.BasketListItem && newItem is ListItem.BasketListItem ->
                oldItem.basketItem.id == newItem.basketItem.id
            oldItem is ListItem.HeaderListItem && newItem is ListItem.HeaderListItem ->
                oldItem.xForYInformation?.bundleId == newItem.xForYInformation?.bundleId
            else -> true
        }
    }

    /**
     * Only product rows of the same type get the payload; other rows of the same type get null,
     * which means a full rebind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return when (oldItem.type == newItem.type) {
            true -> when {
                oldItem is ListItem.BasketListItem && newItem is ListItem.BasketListItem -> payload
                else -> null
            }
            false -> false
        }
    }

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size
}
