/*
 * Rebuilds the toaster fragment's arguments from a navigation Bundle by reading the single
 * required navArgs entry. fromBundle is the only entry point and returns a new instance on each
 * call. It throws when the key is absent, when its value is null, or when
 * ScannedProductDetailNavArgs is a type a Bundle cannot carry.
 */
package app.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailNavArgs
import java.io.Serializable

public data class PersonalShopperProductToasterFragmentArgs(
    public val navArgs: ScannedProductDetailNavArgs
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PersonalShopperProductToasterFragmentArgs {
            // The class loader is set before the value is read, so that unparcelling can find
            // ScannedProductDetailNavArgs.
            bundle.classLoader = PersonalShopperProductToasterFragmentArgs::class.java.classLoader
            val __navArgs : ScannedProductDetailNavArgs?
            if (bundle.containsKey("navArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ScannedProductDetailNavArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScannedProductDetailNavArgs::class.java)) {
                    __navArgs = bundle.get("navArgs") as ScannedProductDetailNavArgs?
                } else {
                    throw UnsupportedOperationException(ScannedProductDetailNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // with its own message.
                if (__navArgs == null) {
                    throw IllegalArgumentException("Argument \"navArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navArgs\" is missing and does not have an android:defaultValue")
            }

            return PersonalShopperProductToasterFragmentArgs(__navArgs)
        }
    }
}
