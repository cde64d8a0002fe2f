/*
 * Binds a mixed list of product cards and a loading row into a two-column grid. getItemViewType
 * maps each ProductListItem subtype to a view type, and createItemViewHolder inflates the matching
 * holder for it. onBindViewHolder then fills that holder from the item at the same position. The
 * listener passed to the constructor goes into every product holder, and its click handlers call
 * it. Holders are recycled, so every bind resets the margins, height, visibility and listeners it
 * uses.
 */
package app.discover

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscoverProductLoaderBinding
import app.ui.binding.ProductItemBinding
import app.util2.resolveColorAttr
import coil.load
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product
import app.util2.dpToPixels
import recycler.adapter.ComparableDiffAdapter
import androidx.core.content.ContextCompat
import app.explore.Session
import app.helpers.BasketMapper
import discount.DiscountHelper
import app.wishlist.WishlistButtonHelper

class ProductAdapter(
    context: Context,
    private val listener: Listener,
) : ComparableDiffAdapter<ProductListItem, RecyclerView.ViewHolder>(context) {

    /**
     * Product and loader items get different holders, so the casts below hold only while view
     * types 1 and 2 stay paired with their subtypes here and in createItemViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BaseViewHolder
        when (val item = items[position]) {
            is ProductListItem.Item -> {
                holder as ProductViewHolder
                val uiModel = item.item
                // A recycled holder may carry any earlier radius, so it is reset to square corners
                // on each bind.
                holder.binding.background.radius = 0f

                // Products alternate between the left and the right column of the grid
                val productPosition = holder.layoutPosition - uiModel.itemCountBeforeProducts
                // The position counts only products, skipping the leading rows. With
                // itemCountBeforeProducts = 2, layout position 2 gives 0 (left column, 4dp gap on
                // its right) and position 5 gives 3 (right column, 4dp gap on its left). Both
                // columns get an 8dp top margin. A negative value such as -1 has a remainder of
                // -1, so it takes the right-column branch.
                if (productPosition % 2 == 0) {
                    holder.binding.background.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(
                            0,
                            holder.itemView.context.dpToPixels(8f).toInt(),
                            holder.itemView.context.dpToPixels(4f).toInt(),
                            0,
                        )
                    }
                } else {
                    holder.binding.background.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(
                            holder.itemView.context.dpToPixels(4f).toInt(),
                            holder.itemView.context.dpToPixels(8f).toInt(),
                            0,
                            0,
                        )
                    }
                }
                // The untyped updateLayoutParams works on plain LayoutParams, which is enough to
                // fix the card height at 288dp.
                holder.binding.background.updateLayoutParams {
                    height = holder.itemView.context.dpToPixels(288f).toInt()
                }

                // The cover may be null, in which case a null url is passed to load below.
                val coverImage = uiModel.product.coverImage()
                if (coverImage?.url == "place_holder_image") {
                    // Placeholder covers show the empty drawable tinted with the primary color
                    val tint = holder.itemView.context.resolveColorAttr(R.attr.colorPrimary)
                    val placeholder = ContextCompat.getDrawable(holder.itemView.context, R.drawable.sl_empty)
                    placeholder?.setTint(tint)
                    holder.binding.backgroundImage.load(placeholder)
                } else {
                    holder.binding.backgroundImage.load(coverImage?.url)
                }

                holder.binding.itemTitle.apply {
                    text = uiModel.product.name
                    isVisible = true
                }

                holder.binding.titleBackground.isVisible = true

                holder.binding.smallTags.isVisible = true
                holder.binding.smallTagFirst.isGone = true
                holder.binding.smallTagSecond.isGone = true

                holder.binding.itemTitle.apply {
                    text = uiModel.product.name

                    isVisible = true
                }

                // The discounted price colour comes from a theme attribute on every bind, rather
                // than from whatever colour the recycled view last had.
                holder.binding.smallPrice.bindPrices(uiModel.product.originalPrice, uiModel.product.discountPrice)
                holder.binding.smallPrice.discountPriceView.setTextColor(holder.itemView.context.resolveColorAttr(R.attr.slDiscountedPriceTextColor))
                DiscountHelper.showDiscountLabel(holder.binding.smallDiscount, uiModel.product)

                val tags = holder.itemView.context
                // The tag views were hidden just above, so only tags that bindTags shows remain
                // visible.
                BasketMapper.bindTags(tags, uiModel.product.tags, holder.binding.smallTagFirst, holder.binding.smallTagSecond)

                // The feature flag and shopper mode are read at bind time, so a change takes
                // effect only for rows bound afterwards.
                if (Session.state.featureFlags.wishlistEnabled && !Session.isPersonalShopper) {
                    val wishListed = uiModel.isWishList
                    WishlistButtonHelper.reset(holder.binding.wishlistButton)
                    WishlistButtonHelper.setAdded(holder.binding.wishlistButton, wishListed)
                    holder.binding.wishlistButton.visibility = View.VISIBLE
                    holder.binding.wishlistButton.isSelected = wishListed
                    // The wishlist button reports through onProductClick, while the whole card
                    // reports through onProductActionClick.
                    holder.binding.wishlistButton.setOnClickListener {
                        holder.listener.onProductClick(uiModel.product)
                    }
                }

                holder.binding.root.setOnClickListener {
                    // The captured productPosition is the product index from the start of this
                    // bind, not the adapter position.
                    holder.listener.onProductActionClick(uiModel.product, productPosition)
                }
            }
            is ProductListItem.Loading -> {
                holder as LoaderViewHolder
                // The row stays in the list and only its spinner shows or hides, according to the
                // flag.
                holder.binding.progressBar.isVisible = item.isLoading
            }
        }
    }

    interface Listener {

        fun onProductClick(product: Product)

        fun onProductActionClick(product: Product, position: Int)
    }

    /**
     * These numbers are the contract with createItemViewHolder, which throws for any other value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ProductListItem.Item -> 1
            is ProductListItem.Loading -> 2
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ProductViewHolder(
                ProductItemBinding.inflate(inflater, parent, false),
                listener,
            )
            2 -> LoaderViewHolder(
                DiscoverProductLoaderBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }
}
