/*
 * Shows purchase rows and empty-state rows in a diffing list. getItemViewType maps each item
 * subtype to a code, createItemViewHolder inflates the matching binding for that code, and
 * onBindViewHolder fills the holder. All three must agree on 0x01 for purchases and 0x02 for empty
 * rows. Each purchase row gets its own nested summary adapter listing that purchase's products. A
 * click on the row reports the wrapped shopping item to the listener.
 */
package app.purchasehistory

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.helpers.formatCurrency
import app.productdetails.PurchaseSummaryAdapter
import app.productdetails.ToasterItem
import app.purchasehistory.PurchaseHistoryItem.EmptyItem
import app.purchasehistory.PurchaseHistoryItem.PurchaseItem
import app.shopping.PurchaseHistoryItem as ShoppingPurchaseHistoryItem
import app.ui.binding.PurchasedItemBinding
import app.ui.binding.StateTileBinding
import com.hm.weekday.R
import recycler.adapter.ComparableDiffAdapter

class PurchaseHistoryAdapter(
    context: Context,
    private val listener: OnItemClickListener,
) : ComparableDiffAdapter<PurchaseHistoryItem, RecyclerView.ViewHolder>(context) {

    override fun getItemViewType(position: Int): Int {
        // The when covers every subtype of the sealed item class, so a new subtype won't compile
        // until it gets a code here.
        return when (items[position]) {
            is PurchaseItem -> 0x01
            is EmptyItem -> 0x02
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0x01 -> PurchaseItemViewHolder(
                PurchasedItemBinding.inflate(inflater, parent, false),
                listener
            )
            0x02 -> EmptyStateViewHolder(
                StateTileBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseBindHolder = holder as BaseViewHolder
        when (val item = items[position]) {
            is PurchaseItem -> item.let {
                holder as PurchaseItemViewHolder
                val item = it.item
                // The click captures this position's shopping item and calls the listener stored
                // on the holder; binding again replaces the click handler.
                holder.binding.root.setOnClickListener { holder.listener.onItemClick(item) }
                val context = holder.itemView.context
                // A fresh nested adapter is made on every bind, so a recycled row never shows the
                // previous purchase's products.
                val productAdapter = PurchaseSummaryAdapter(context)
                holder.binding.purchasedDate.text = item.longDate
                holder.binding.purchasedPrice.text = formatCurrency(item.totalAmount, item.currency)
                holder.binding.purchasedStore.text = item.address
                holder.binding.purchasedItemsRecycler.adapter = productAdapter
                productAdapter.submitList(item.items.map { ToasterItem.ProductItem(it) })
            }
            is EmptyItem -> {
                item.let {
                    // Empty rows for returns get their title and text replaced here; others get
                    // the layout's own title and text back.
                    if (it.isReturns) {
                        holder as EmptyStateViewHolder
                        val context = holder.itemView.context
                        holder.binding.secondary.text =
                            context.getString(R.string.sl_return_history_empty_title)
                        holder.binding.label.text =
                            context.getString(R.string.sl_return_history_empty_text)
                    } else {
                        holder as EmptyStateViewHolder
                        // Setting the purchase texts here also resets a recycled tile that last
                        // showed the return texts.
                        holder.binding.secondary.setText(R.string.sl_purchase_history_empty_title)
                        holder.binding.label.setText(R.string.sl_purchase_history_empty_text)
                    }
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: ShoppingPurchaseHistoryItem)
    }
}
