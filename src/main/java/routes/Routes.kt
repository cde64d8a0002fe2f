package routes

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.repository.Product
import com.hm.weekday.R

/**
 * From the explore feed to a product's details (the explore tab's graph, argument "product").
 */
class ProductDetailsRoute(private val product: Product) : NavDirections {
    override val actionId: Int get() = R.id.exploreToProductDetails
    override val arguments: Bundle get() = bundleOf("product" to product)
}

/**
 * From the explore feed's store header to the store picker.
 */
class StoreDetailsRoute : NavDirections {
    override val actionId: Int get() = R.id.exploreToStorePicker
    override val arguments: Bundle get() = Bundle()
}
