/*
 * Shows a list of ProductImage entries in a RecyclerView, reusing the product-item layout with its
 * tags, thumbnail and title hidden and its corners squared. Each bind loads either the image URL
 * or, for the "place_holder_image" sentinel, a tinted drawable. An "@username" label is shown only
 * when the image has a username.
 */
package app.productdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductItemBinding
import app.util2.resolveColorAttr
import coil.load
import com.hm.weekday.R
import repository2.ProductImage

class ProductImageAdapter(
    private val context: Context,
    private val items: List<ProductImage>
) : RecyclerView.Adapter<ProductImageAdapter.ProductViewHolder>() {

    override fun getItemCount(): Int = items.size

    class ProductViewHolder(val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These views are hidden once per holder because binding never shows them again, except
         * the Instagram label.
         */
        init {
            binding.largeTags.visibility = View.GONE
            binding.smallTags.visibility = View.GONE
            binding.instagramLabel.visibility = View.GONE
            binding.thumbnail.visibility = View.GONE
            binding.title.visibility = View.GONE
            binding.background.radius = 0f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ProductItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = items[position]
        // Sentinel URL: this loads the sl_empty drawable tinted with the theme's colorPrimary
        // instead of fetching a URL.
        if (product.url == "place_holder_image") {
            val productColorTint = holder.binding.root.context.resolveColorAttr(R.attr.colorPrimary)
            val placeholderDrawable =
                ContextCompat.getDrawable(
                    holder.binding.root.context,
                    R.drawable.sl_empty
                )
            // getDrawable may return null, in which case the tint is skipped and load gets null.
            placeholderDrawable?.setTint(productColorTint)
            holder.binding.backgroundImage.load(placeholderDrawable)
        } else {
            holder.binding.backgroundImage.load(product.url)
        }
        // Both branches set visibility because holders are recycled and may still show a previous
        // item's label.
        if (product.username != null) {
            holder.binding.instagramLabel.text = "@" + product.username
            holder.binding.instagramLabel.visibility = View.VISIBLE
        } else {
            holder.binding.instagramLabel.visibility = View.GONE
        }
    }
}
