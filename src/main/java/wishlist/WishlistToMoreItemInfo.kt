/*
 * Navigation action with id wishlistToMoreItemInfo that carries one product. Each read of
 * arguments builds a new bundle and stores the product under the key "product", as Parcelable if
 * Product implements it, else as Serializable, and throws if it implements neither.
 */
package wishlist

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product

import java.io.Serializable

data class WishlistToMoreItemInfo(val product: Product):NavDirections{
    override val actionId = R.id.wishlistToMoreItemInfo

    override val arguments: Bundle
        get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                putParcelable("product", product as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                putSerializable("product", product as Serializable)
            } else {
                throw UnsupportedOperationException(Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
