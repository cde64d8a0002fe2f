/*
 * Shows a list of products as recommendation cards in a RecyclerView. Assigning products replaces
 * the list and refreshes every row. onCreateViewHolder inflates recommendation_item, and the view
 * holder looks up all of its child views once, failing at once if any is missing. onBindViewHolder
 * then fills in the cover image, the name, the prices with the discounted price in the theme's
 * colour, and the discount label. It shows the tags container and hides both tag views. Clicks
 * reach the listener only if it was set when the row was bound.
 */
package recommendations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.resolveColorAttr
import discount.DiscountHelper
import com.google.android.flexbox.FlexboxLayout
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.SlPriceView
import views.loadImage

internal class RecommendationAdapter(
    private val context: Context
): RecyclerView.Adapter<RecommendationAdapter.RecommendationViewHolder>() {

    interface ProductClickListener {
        fun onProductClick(product: Product)
    }



    /**
     * This must be set before rows are bound. A row bound while it is null gets no click handler
     * from this adapter.
     */
    var listener: ProductClickListener? = null



    /**
     * Assigning a new list refreshes the whole list.
     */
    var products = emptyList<Product>()
        set(value) {
            field = value
            // Every visible row is rebound, even if only one product changed.
            notifyDataSetChanged()
        }

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        // If the position is out of range, nothing is bound and the holder keeps its previous
        // content.
        val product = products.getOrNull(position)

        product?.let { rec ->
            holder.productImage.loadImage(rec.coverImage()?.url)
            holder.productTags.visibility = View.VISIBLE

            // Both individual tags are always hidden, while their container above stays visible.
            holder.productTagFirst.visibility = View.GONE
            holder.productTagSecond.visibility = View.GONE

            holder.productTitle.text = rec.name
            holder.productTitle.visibility = View.VISIBLE
            holder.productTitleBackground.visibility = View.VISIBLE

            holder.productPriceLabel.bindPrices(rec.originalPrice, rec.discountPrice)
            // The colour is resolved from the theme attribute again on every bind.
            val color = context.resolveColorAttr(R.attr.slDiscountedPriceTextColor)

            holder.productPriceLabel.discountPriceView.setTextColor(color)

            // The label view and the product are handed to DiscountHelper, which fills in the
            // discount label.
            DiscountHelper.showDiscountLabel(holder.productDiscountLabel, rec)

            // The product captured here is the one clicked, so rebinding a recycled row replaces
            // its handler with one for the new product.
            listener?.let { listener ->
                holder.itemView.setOnClickListener {
                    listener.onProductClick(rec)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        // Inflating against the parent without attaching lets the item use the parent's layout
        // params, while RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.recommendation_item, parent, false
        )
        return RecommendationViewHolder(view)
    }

    class RecommendationViewHolder(
        view: View,
    ): RecyclerView.ViewHolder(view) {
        companion object {
            /**
             * This equals the default view type of 0, because the adapter does not override
             * getItemViewType.
             */
            const val VIEW_TYPE = 0
        }

        /**
         * Each view is looked up once, when the holder is created, and reused on every bind.
         */
        val productDiscountLabel = requireView<TextView>(R.id.productDiscountLabel)
        val productImage = requireView<ImageView>(R.id.productImage)
        val productPriceLabel = requireView<SlPriceView>(R.id.productPriceLabel)
        val productTagFirst = requireView<TextView>(R.id.productTagFirst)
        val productTagSecond = requireView<TextView>(R.id.productTagSecond)
        val productTags = requireView<ConstraintLayout>(R.id.productTags)
        val productTagsPrice = requireView<FlexboxLayout>(R.id.productTagsPrice)
        val productTitle = requireView<TextView>(R.id.productTitle)
        val productTitleBackground = requireView<View>(R.id.productTitleBackground)

        // A layout without one of the expected views fails right at creation
        private fun <T : View> requireView(id: Int): T =
            itemView.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(id)
                )
    }
}
