/*
 * Builds the navigation arguments for a screen that needs one non-null Product, read from a Bundle
 * under the key "product". fromBundle sets the bundle's class loader before reading. It then
 * checks that Product is Parcelable or Serializable and casts the stored value. A missing key or a
 * null value throws IllegalArgumentException rather than returning a partial object.
 */
package app.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.Product
import java.io.Serializable

data class DiscoverProductDetailsFragmentArgs(
    
    val product: Product
) : NavArgs {
    
    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscoverProductDetailsFragmentArgs {
            // The class loader has to be set before get, or the bundle cannot rebuild the stored
            // Product instance.
            bundle.setClassLoader(DiscoverProductDetailsFragmentArgs::class.java.classLoader)
            val __product : Product?
            if (bundle.containsKey("product")) {
                // Reflection check on the Product class, not on the value: it fails the same way
                // for every bundle.
                if (Parcelable::class.java.isAssignableFrom(Product::class.java) ||
                        Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    __product = bundle.get("product") as Product?
                } else {
                    throw UnsupportedOperationException(Product::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present with a null value; this is a separate failure from the
                // missing key below.
                if (__product == null) {
                    throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            return DiscoverProductDetailsFragmentArgs(__product)
        }
    }
}
