/*
 * Navigation action with id wishlistToProductDetails that carries one product. Reading arguments
 * builds a fresh bundle each time and puts the product under "product", as Parcelable when Product
 * implements it, otherwise as Serializable, and throws when it implements neither.
 */
package wishlist

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product

import java.io.Serializable

data class WishlistToProductDetails(val product: Product):NavDirections{
    override val actionId = R.id.wishlistToProductDetails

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
