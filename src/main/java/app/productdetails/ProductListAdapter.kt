/*
 * Binds paged explore-section items into product cards in one of three layouts: Instagram rows,
 * large cards or small cards. The constructor flags choose the layout, and showInstagramDetails
 * takes precedence over showLargeCards. Each bound item is mapped to a Product by ProductMapper,
 * and that Product is what every listener callback receives. Item size, side margins and corner
 * rounding are fixed per adapter and applied once when a view holder is created. Clicks and
 * wishlist state are delegated to the caller's ProductActionListener.
 */
package app.productdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.helpers.BasketMapper
import app.explore.Session
import app.helpers.dpToPx
import app.util2.resolveColorAttr
import app.wishlist.WishlistButtonHelper
import coil.load
import com.dralavia.sdk.databinding.SlProductListItemBinding
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.slapi.model.SlapiExploreSectionItem
import repository2.ProductImage
import discount.DiscountHelper
import repository2.ProductMapper

/**
 * Used for showing product list or product grid and performing product actions
 * throughout showInstagramDetails that will display instagram user details within product and
 * will hide any other product specific UI
 */
class ProductListAdapter(
    private val context: Context,
    private val listener: ProductActionListener,
    private val showInstagramDetails: Boolean = false,
    private val showLargeCards: Boolean = true,
    private val itemWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    private val itemHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    private val itemMargin: Int = 0,
    private val cornerRounded: Boolean = false
) :
    PagingDataAdapter<SlapiExploreSectionItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items match by itemModel id, and a matched item is redrawn only when its whole itemModel
         * differs by equals.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<SlapiExploreSectionItem>() {
                override fun areItemsTheSame(
                    oldItem: SlapiExploreSectionItem,
                    newItem: SlapiExploreSectionItem
                ) = oldItem.itemModel.id == newItem.itemModel.id

                override fun areContentsTheSame(
                    oldItem: SlapiExploreSectionItem,
                    newItem: SlapiExploreSectionItem
                ) = oldItem.itemModel == newItem.itemModel
            }
    }

    /**
     * There is only one view type, so every row inflates the same binding without attaching it to
     * the parent, which lets the holder set its own layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductViewHolder(
        SlProductListItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ProductViewHolder.
        val productHolder = holder as ProductViewHolder
        val item = getItem(position)
        // getItem can return null for a position that paging has not loaded yet; such a row gets
        // no binding and no click listener in this call.
        if (item != null) {
            val product = ProductMapper.toProduct(item.itemModel)
            val binding = productHolder.binding
            // Instagram rows show the post image from the section item, while other rows show the
            // product's cover image, which may be null.
            val imageUrl =
                if (showInstagramDetails) item.instagramImageUrl else product.coverImage()?.url
            val userName = if (showInstagramDetails) item.instagramUserName else null
            binding.productItemBackground.load(imageUrl)

            val thumbnailImage = product.thumbnailImage()
            if (showInstagramDetails) {
                binding.also {
                    it.instagramProductDetails.isVisible = showInstagramDetails
                    (it.productItemBackground.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                        "W,1:1" // width:height

                    val thumbnail = binding.thumbnail
                    // A null thumbnail URL and an empty one both hide the thumbnail view.
                    if (thumbnailImage?.url.isNullOrEmpty()) {
                        thumbnail.isVisible = false
                    } else {
                        thumbnail.isVisible = true
                        thumbnail.binding.productImage.load(thumbnailImage?.url)
                    }
                    binding.title.text = product.name // Product item Name
                    binding.instagramProductDetailsSubtitle.text = userName // User Name
                    binding.instagramProductDetailsSubtitle.isVisible = userName != null // We show only if it is not null
                }
            } else {
                if (showLargeCards) {
                    binding.also {
                        it.productItemLargeTags.isVisible = showLargeCards
                        // Both tag slots are hidden before bindTags runs with this product's tags,
                        // because the holder may have been recycled from another product.
                        it.productItemLargeTagFirst.isVisible = false
                        it.productItemLargeTagSecond.isVisible = false

                        binding.titleLabel.text = product.name

                        binding.largePrice.bindPrices(product.originalPrice, product.discountPrice)

                        // The discounted price colour is resolved from a theme attribute, so it
                        // follows the current theme.
                        binding.largePrice.discountPriceView.setTextColor(
                            context.resolveColorAttr(
                                R.attr.slDiscountedPriceTextColor
                            )
                        )

                        DiscountHelper.showDiscountLabel(binding.productItemLargeDiscountLabel, product)

                        BasketMapper.bindTags(
                            context,
                            product.tags,
                            binding.productItemLargeTagFirst,
                            binding.productItemLargeTagSecond
                        )
                    }
                } else {
                    binding.also {
                        // Small cards also show the title text and its background, which the
                        // large-card branch does not touch.
                        it.productItemSmallTags.isVisible = true
                        it.productItemSmallTagFirst.isVisible = false
                        it.productItemSmallTagSecond.isVisible = false
                        binding.productItemTitle.text = product.name
                        binding.productItemTitle.isVisible = true
                        binding.productItemTitleBackground.isVisible = true

                        binding.smallPrice.bindPrices(product.originalPrice, product.discountPrice)

                        binding.smallPrice.discountPriceView.setTextColor(
                            context.resolveColorAttr(
                                R.attr.slDiscountedPriceTextColor
                            )
                        )

                        DiscountHelper.showDiscountLabel(binding.productItemSmallDiscountLabel, product)

                        BasketMapper.bindTags(
                            context,
                            product.tags,
                            binding.productItemSmallTagFirst,
                            binding.productItemSmallTagSecond
                        )
                    }
                }
            }
            // The wishlist icon needs the flag enabled and the user not in personal-shopper mode;
            // Instagram rows never get it.
            val showWishlistIcon =
                Session.state.featureFlags.wishlistEnabled && !Session.isPersonalShopper
            // reset runs before setAdded because holders are recycled across products, and the
            // added state is asked from the listener on every bind.
            if (showWishlistIcon && !showInstagramDetails) {
                val added = listener.isProductAdded(product)
                binding.wishlistButton.apply {
                    WishlistButtonHelper.reset(this)
                    WishlistButtonHelper.setAdded(this, added)
                    isVisible = true
                    isSelected = added

                    setOnClickListener {
                        // Tapping the wishlist button reports onProductClick, not
                        // onProductActionClick.
                        listener.onProductClick(product)
                    }
                }
            }

            // bindingAdapterPosition is read when the click happens, not when the row is bound,
            // and it can be RecyclerView.NO_POSITION while the holder is being removed.
            binding.root.setOnClickListener {
                listener.onProductActionClick(
                    product,
                    it,
                    thumbnailImage,
                    productHolder.bindingAdapterPosition
                )
            }
        }
    }

    inner class ProductViewHolder(val binding: SlProductListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Runs once per holder. It sets the constructor's width and height with equal start
            // and end margins, replacing the layout params from the inflated layout.
            val layoutParams = ViewGroup.MarginLayoutParams(itemWidth, itemHeight).apply {
                marginStart = itemMargin
                marginEnd = itemMargin
            }
            binding.root.layoutParams = layoutParams

            // Rounded corners use 4dp converted to pixels; otherwise the radius is 0.
            binding.background.radius = if (cornerRounded) dpToPx(4).toFloat() else 0f
        }
    }

    /**
     * isProductAdded is asked on every bind that shows the wishlist button, so it should answer
     * quickly.
     */
    interface ProductActionListener {
        fun onProductClick(product: Product)
        fun onProductActionClick(
            product: Product,
            view: View,
            productImage: ProductImage?,
            position: Int
        )

        fun isProductAdded(product: Product): Boolean
    }
}
