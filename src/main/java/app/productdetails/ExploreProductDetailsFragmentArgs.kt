/*
 * Builds the navigation arguments for a screen that needs one non-null Product, read from a Bundle
 * under the key "product". The class loader is set before reading, and Product must be Parcelable
 * or Serializable before the stored value is cast. Either a missing key or a stored null throws
 * IllegalArgumentException, so callers never receive an object without a product.
 */
package app.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.Product
import java.io.Serializable

data class ExploreProductDetailsFragmentArgs(
    
    val product: Product
) : NavArgs {
    
    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExploreProductDetailsFragmentArgs {
            // Needed so the bundle can unmarshal the Product with this class's loader.
            bundle.setClassLoader(ExploreProductDetailsFragmentArgs::class.java.classLoader)
            val __product : Product?
            if (bundle.containsKey("product")) {
                if (Parcelable::class.java.isAssignableFrom(Product::class.java) ||
                        Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    __product = bundle.get("product") as Product?
                } else {
                    throw UnsupportedOperationException(Product::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, separately from the
                // missing-key branch.
                if (__product == null) {
                    throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            return ExploreProductDetailsFragmentArgs(__product)
        }
    }
}
