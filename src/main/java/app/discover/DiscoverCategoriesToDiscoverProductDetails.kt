/*
 * Describes the navigation action to the product details screen, carrying the product as its only
 * argument.
 */
package app.discover

import android.os.Bundle
import android.os.Parcelable
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.Product
import java.io.Serializable
import androidx.navigation.NavDirections

data class DiscoverCategoriesToDiscoverProductDetails(
    val product: Product,
) : NavDirections {

    override val actionId: Int = R.id.discoverCategoriesToDiscoverProductDetails

    /**
     * Builds a new Bundle on every read and stores the product under "product" as Parcelable, or
     * else as Serializable; it throws if the product is neither.
     */
    override val arguments: Bundle get() {
                val result = Bundle()
                // Parcelable is checked first, so a type that implements both is stored as
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putParcelable("product", this.product as Parcelable)
                } else
                if (Serializable::class.java.isAssignableFrom(Product::class.java)
                ) {
                    result.putSerializable("product", this.product as Serializable)
                } else {
                    throw UnsupportedOperationException(Product::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        }
