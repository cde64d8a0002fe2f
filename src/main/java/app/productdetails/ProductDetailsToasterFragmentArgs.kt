/*
 * Rebuilds the toaster screen's arguments from a Bundle holding a non-null
 * ProductDetailsToasterData under "productDetailsToasterData". fromBundle first sets the class
 * loader so the stored object can be unmarshalled. It then checks that the type is Parcelable or
 * Serializable, otherwise throwing UnsupportedOperationException, before casting the value. A
 * missing key and a stored null each throw IllegalArgumentException.
 */
package app.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.product.ProductDetailsToasterData
import java.io.Serializable

data class ProductDetailsToasterFragmentArgs(
    
    val productDetailsToasterData: ProductDetailsToasterData
) : NavArgs {
    
    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailsToasterFragmentArgs {
            bundle.setClassLoader(ProductDetailsToasterFragmentArgs::class.java.classLoader)
            val __productDetailsToasterData : ProductDetailsToasterData?
            if (bundle.containsKey("productDetailsToasterData")) {
                // This is a check on the class, so its outcome is the same for every bundle and
                // never depends on the value.
                if (Parcelable::class.java.isAssignableFrom(ProductDetailsToasterData::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProductDetailsToasterData::class.java)) {
                    __productDetailsToasterData = bundle.get("productDetailsToasterData") as ProductDetailsToasterData?
                } else {
                    throw UnsupportedOperationException(ProductDetailsToasterData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Covers a key that is present but mapped to null, which the containsKey test lets
                // through.
                if (__productDetailsToasterData == null) {
                    throw IllegalArgumentException("Argument \"productDetailsToasterData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productDetailsToasterData\" is missing and does not have an android:defaultValue")
            }
            return ProductDetailsToasterFragmentArgs(__productDetailsToasterData)
        }
    }
}
