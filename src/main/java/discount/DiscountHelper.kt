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
     * Shows "-N%" when the product allows its label and has a discount price below its original
     * price; returns whether the label is shown.
     */
    fun showDiscountLabel(discountLabel: TextView, product: Product): Boolean {
        val original = product.originalPrice
        val discounted = product.discountPrice
        val shown = product.showDiscountLabel && product.discount > 0 &&
            original != null && discounted != null && discounted < original
        if (shown) {
            discountLabel.text = "-" + formatPercent(product.discount)
            discountLabel.visibility = View.VISIBLE
        }
        return shown
    }
}
