package app.basket

import android.view.View
import com.dralavia.sdk.internal.repository.BasketItem

/**
 * The click on a basket row's button: hands the row's item, and the row as the view that shows
 * the work going on, to the adapter's listener.
 */
internal class RemoveClickListener(
    private val adapter: BasketAdapter,
    private val basketItem: BasketItem,
    private val itemViewHolder: BasketAdapter.ItemViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onRemoveClicked(basketItem, itemViewHolder.itemView)
    }
}
