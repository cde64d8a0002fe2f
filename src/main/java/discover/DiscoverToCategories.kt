/*
 * Navigation action to the categories destination that passes the chosen ProductCategory as its
 * "category" argument.
 */
package discover

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.ProductCategory
import java.io.Serializable

data class DiscoverToCategories(
    val category: ProductCategory,
) : NavDirections {
    public override val actionId: Int = R.id.discoverToCategories

    public override val arguments: Bundle
        get() {
            // A new Bundle is built each time arguments is read.
            val result = Bundle()
            // Chooses the storage form from ProductCategory's runtime class. Parcelable is tried
            // first and Serializable second; a class with neither makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ProductCategory::class.java)) {
                result.putParcelable("category", this.category as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductCategory::class.java)) {
                result.putSerializable("category", this.category as Serializable)
            } else {
                throw UnsupportedOperationException(ProductCategory::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
}
