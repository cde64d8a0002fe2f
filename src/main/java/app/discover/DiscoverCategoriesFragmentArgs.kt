/*
 * Rebuilds the fragment's navigation arguments from a Bundle, requiring a non-null category under
 * the key "category". fromBundle checks that the key is present, that ProductCategory is
 * Parcelable or Serializable, and that the stored value is not null. Each failure throws its own
 * exception before the value is wrapped.
 */
package app.discover

import android.os.Bundle
import android.os.Parcelable
import com.dralavia.sdk.internal.repository.ProductCategory
import java.io.Serializable
import androidx.navigation.NavArgs

data class DiscoverCategoriesFragmentArgs(
    val category: ProductCategory,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscoverCategoriesFragmentArgs {
            // Sets the class loader so the bundle can read back the stored category using this
            // class's loader.
            bundle.classLoader = DiscoverCategoriesFragmentArgs::class.java.classLoader
            val __category : ProductCategory?
            if (bundle.containsKey("category")) {
                if (Parcelable::class.java.isAssignableFrom(ProductCategory::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProductCategory::class.java)) {
                    __category = bundle.get("category") as ProductCategory?
                } else {
                    throw UnsupportedOperationException(ProductCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null passes the earlier checks, so null has to be
            // rejected separately here.
            if (__category == null) {
                throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
            }
            return DiscoverCategoriesFragmentArgs(__category)
        }
    }
}
