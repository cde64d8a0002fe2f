/*
 * Navigation directions to product details that carry the product in a Bundle under the key
 * "product". Two actions are equal exactly when their products are equal, and an action hashes as
 * its product does.
 */
package app.discover.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product
import java.io.Serializable

class ProductDetailsAction(private val product: Product) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        // The type is checked at runtime. Parcelable wins over Serializable, and if Product is
        // neither, reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
            result.putParcelable("product", product as Parcelable)
        } else {
            if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                result.putSerializable("product", product as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Product::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
        }
        return result
    }

    /**
     * The destination id is fixed; the product only fills the arguments.
     */
    override val actionId: Int = R.id.discoverSearchToDiscoverProductDetails

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class match is required, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as ProductDetailsAction

        if (product != other.product) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return product.hashCode()
    }

    override fun toString(): String {
        return "DiscoverSearchToDiscoverProductDetails(product=$product)"
    }
}
