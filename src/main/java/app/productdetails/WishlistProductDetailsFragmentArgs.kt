/*
 * Holds the navigation argument for the wishlist product details screen; fromBundle reads the
 * required non-null product from a Bundle and throws IllegalArgumentException when it is missing
 * or null.
 */
package app.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.Product
import java.io.Serializable

data class WishlistProductDetailsFragmentArgs(
    val product: Product
) : NavArgs {

    companion object {
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun fromBundle(bundle: Bundle): WishlistProductDetailsFragmentArgs {
            // Sets the class loader so the Bundle can unpack the Product class.
            bundle.classLoader = WishlistProductDetailsFragmentArgs::class.java.classLoader
            val __product: Product?
            if (bundle.containsKey("product")) {
                // Runtime check: a Product that is neither Parcelable nor Serializable raises
                // UnsupportedOperationException before the read.
                if (!Parcelable::class.java.isAssignableFrom(Product::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    throw UnsupportedOperationException(Product::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null fails here, with a different message than a missing key.
                __product = bundle.get("product") as Product?
                    ?: throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            return WishlistProductDetailsFragmentArgs(__product)
        }
    }
}
