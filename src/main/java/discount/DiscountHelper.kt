package discount

import android.view.View
import android.widget.TextView
import app.helpers.formatPercent
import com.dralavia.sdk.internal.repository.Product

/**
 * The discount label on a product's image.
 */
object DiscountHelper {
    /**
     * Shows "-N%" (the product's own discount, before any basket discount) when the product allows
     * its label and has a discount price below its original price, else hides the label; returns
     * whether the label is shown.
     */
    fun showDiscountLabel(discountLabel: TextView, product: Product): Boolean {
        val original = product.originalPrice
        val discounted = product.discountPrice
        val shown = product.showDiscountLabel && product.discount > 0 &&
            original != null && discounted != null && discounted < original
        if (shown) {
            discountLabel.text = "-" + formatPercent(product.discountPercentageBeforeBasketDiscount ?: product.discount)
        }
        discountLabel.visibility = if (shown) View.VISIBLE else View.GONE
        return shown
    }

    /**
     * A list row's label: hidden unless [showLabel]; then the X-for-Y sticker of the row's bundle
     * where there is one, else the product's own discount.
     */
    fun bindDiscountLabel(discountLabel: TextView, item: Product, showLabel: Boolean, xForYInformation: String?) {
        discountLabel.visibility = View.GONE
        if (!showLabel) return
        if (xForYInformation == null) {
            showDiscountLabel(discountLabel, item)
        } else {
            discountLabel.text = xForYInformation
            discountLabel.visibility = View.VISIBLE
        }
    }
}
