/*
 * Shows purchased products and bag-summary rows in a recycler view. The view type returned by
 * getItemViewType picks the holder class in createItemViewHolder, and onBindViewHolder then casts
 * the holder back to that class. All three mappings must stay in step, or a cast fails at bind
 * time.
 */
package payment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.helpers.formatCurrency
import app.protobuf.ProductTitleFormatter
import app.ui.binding.ItemWishlistBinding
import app.ui.binding.ScannerOverlayBinding
import com.hm.weekday.R
import discount.DiscountHelper
import recycler.adapter.ComparableDiffAdapter
import views.loadImage

class PurchaseListAdapter(context: Context) : ComparableDiffAdapter<PurchaseListItem, PurchaseListViewHolder>(context) {

    // View types: 1 = purchased product, 2 = shopping bag summary
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PurchaseListViewHolder {
        // Product rows inflate their binding class directly. Bag rows inflate the
        // sl_product_list_bag_item layout and then bind it, so that layout must contain the views
        // ScannerOverlayBinding expects. Any other view type throws.
        return when (viewType) {
            1 -> ItemWishlistBinding.inflate(inflater, parent, false).run {
                ProductViewHolder(this)
            }
            2 -> ScannerOverlayBinding.bind(
                inflater.inflate(R.layout.sl_product_list_bag_item, parent, false)
            ).run {
                BagItemViewHolder(this)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers every variant of the sealed item class, so a new variant will not
        // compile until it is given a view type.
        return when (items[position]) {
            is PurchaseListItem.ProductItem -> 1
            is PurchaseListItem.BagItem -> 2
        }
    }

    override fun onBindViewHolder(holder: PurchaseListViewHolder, position: Int) {
        when (val item = items[position]) {
            is PurchaseListItem.ProductItem -> {
                item.item.product.let { product ->
                    (holder as ProductViewHolder).run {
                        // Purchased rows hide the overflow button and show the check mark instead.
                        binding.moreButton.visibility = View.GONE
                        binding.checkMark.visibility = View.VISIBLE
                        binding.priceView.bindPrices(product.originalPrice, product.discountPrice)
                        binding.productDetails.run {
                            val formattedTitle = ProductTitleFormatter.format(
                                product,
                                itemView.context
                            )
                            text = formattedTitle
                            // Hides the details line when the formatter returns an empty title, so
                            // no blank gap is left in the row.
                            visibility = if (formattedTitle.isEmpty()) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        }
                        DiscountHelper.showDiscountLabel(binding.itemDiscountLabel, product)
                        binding.productName.text = product.name
                        binding.productImage.loadImage(product.thumbnailImage()?.url)
                    }
                }
            }
            is PurchaseListItem.BagItem -> {
                (holder as BagItemViewHolder).run {
                    (binding.previewView as TextView).text = itemView.context.resources.getString(
                        R.string.sl_purchase_list_bag_item_price,
                        item.shoppingBagQuantity ?: "0",
                        item.pricePerShoppingBag!!.run {
                            // The bag text combines the quantity with the formatted per-bag price.
                            // A null quantity shows as "0", and a bag row must carry a non-null
                            // price by the time it is bound.
                            formatCurrency(amount, currency)
                        },
                    )
                }
            }
        }
    }
}
