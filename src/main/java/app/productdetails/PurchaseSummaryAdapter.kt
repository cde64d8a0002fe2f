/*
 * Shows each ToasterItem.ProductItem as a thumbnail in the purchase summary list. Every item maps
 * to view type 1, which createItemViewHolder inflates and binds. onBindViewHolder then sets the
 * start margin and loads the product thumbnail.
 */
package app.productdetails

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.hm.weekday.R
import app.helpers.dpToPx
import app.ui.binding.MenuItemBinding
import recycler.adapter.ComparableDiffAdapter
import views.loadImage

internal class PurchaseSummaryAdapter(context: Context) :
    ComparableDiffAdapter<ToasterItem, RecyclerView.ViewHolder>(context) {

    /**
     * Any view type other than 1 throws, and getItemViewType only ever returns 1.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            val view: View = inflater.inflate(R.layout.sl_purchase_summary_item, parent, false)
            // If the inflated layout lacks itemThumbnail, this fails at once with the resource
            // name instead of building a binding that is missing a view.
            val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.itemThumbnail)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.itemThumbnail)
                )
            PurchaseSummaryViewHolder(MenuItemBinding(view as ConstraintLayout, thumbnail, 2))
        }
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ToasterItem.ProductItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ToasterViewHolder
        when (val item = items[position]) {
            is ToasterItem.ProductItem -> {
                holder as PurchaseSummaryViewHolder
                with(holder.binding.root) {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Reset on every bind: without it, a recycled view that once sat at
                        // position 0 would keep its 16dp margin at other positions.
                        marginStart = if (holder.absoluteAdapterPosition == 0) dpToPx(16) else 0
                    }
                }
                val image = item.item.thumbnailImage()
                with(holder.binding.itemText as ImageView) {
                    // A null image passes a null url to loadImage.
                    loadImage(image?.url)
                }
            }
        }
    }
}
