/*
 * Shows wishlist entries in a recycler list. Each entry's view type picks the holder to inflate,
 * and binding maps the entry's wishlist item to a product whose prices, title, discount label,
 * name and image fill the row. A click listener registered at construction maps a tapped holder
 * back to its entry and forwards the item to onItemClicked, while the more button calls the
 * callback stored in the entry.
 */
package wishlist

import android.content.Context
import android.view.ViewGroup

import androidx.core.view.isVisible

import app.protobuf.ProductTitleFormatter
import app.shopping.WishlistItem
import app.ui.binding.ItemWishlistBinding

import recycler.adapter.ComparableDiffAdapter
import recycler.adapter.ViewHolderClickListener

import repository2.ProductMapper

import coil.load
import discount.DiscountHelper

import util.fadeClickTransform
import views.showWord

class WishlistAdapter(
    context: Context,
    var onItemClicked: (WishlistItem) -> Unit
) : ComparableDiffAdapter<WishlistEntry, BindingViewHolder>(context) {

    init {
        clickListeners.put(-1, object : ViewHolderClickListener<BindingViewHolder> {
            override fun onClick(holder: BindingViewHolder) {
                // The entry is looked up at click time from the holder's current position, not
                // captured during binding.
                when (val item = getItem(holder.bindingAdapterPosition)) {
                    is WishlistEntry.Item -> {
                        onItemClicked(item.item)
                    }
                    else -> throw IllegalStateException("View type not found: $item")
                }
            }
        })
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        // Only WishlistEntry.Item's view type (1) is accepted; any other value throws.
        return when (viewType) {
            WishlistEntry.Item.VIEW_TYPE -> ItemViewHolder(
                ItemWishlistBinding.inflate(inflater, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed entry types, so a new entry subclass needs a case
        // here.
        return when (items[position]) {
            is WishlistEntry.Item -> WishlistEntry.Item.VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (val item = items[position]) {
            is WishlistEntry.Item -> {
                // The cast holds because every Item maps to the view type that
                // createItemViewHolder inflates as ItemViewHolder.
                val viewHolder = holder as ItemViewHolder
                val wishlistItem = item.item
                val product = ProductMapper.toProduct(wishlistItem.item)
                with(viewHolder.binding) {
                    priceView.bindPrices(product.originalPrice, product.discountPrice)

                    val previousPrice = ProductTitleFormatter.format(product, viewHolder.itemView.context)
                    productDetails.text = previousPrice
                    // An empty formatted title hides the details line instead of leaving a blank
                    // row.
                    productDetails.isVisible = previousPrice.isNotEmpty()

                    DiscountHelper.showDiscountLabel(itemDiscountLabel, product)
                    moreButton.fadeClickTransform()
                    moreButton.showWord()
                    // The listener is replaced on every bind, so a recycled row calls back with
                    // its current entry.
                    moreButton.setOnClickListener {
                        item.onMoreClicked(wishlistItem)
                    }

                    productName.text = product.name
                    productImage.load(product.thumbnailImage()?.url)
                }
            }
        }
    }
}
