/*
 * Holds navigation arguments and rebuilds a required ScannedProductDetailNavArgs from a Bundle
 * under the key "navArgs". fromBundle throws instead of returning in three cases: the key is
 * absent, its value is null, or the type can be neither parceled nor serialized.
 */
package app.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailNavArgs
import java.io.Serializable

public data class ScannedProductDetailsFragmentArgs(
  public val navArgs: ScannedProductDetailNavArgs,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ScannedProductDetailsFragmentArgs {
      // Sets this class's loader so the bundle can unmarshal the app's Parcelable type.
      bundle.setClassLoader(ScannedProductDetailsFragmentArgs::class.java.classLoader)
      val __navArgs : ScannedProductDetailNavArgs?
      if (bundle.containsKey("navArgs")) {
        // A Bundle can only hold values of this type if it is Parcelable or Serializable.
        if (Parcelable::class.java.isAssignableFrom(ScannedProductDetailNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(ScannedProductDetailNavArgs::class.java)) {
          __navArgs = bundle.get("navArgs") as ScannedProductDetailNavArgs?
        } else {
          throw UnsupportedOperationException(ScannedProductDetailNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__navArgs == null) {
          throw IllegalArgumentException("Argument \"navArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navArgs\" is missing and does not have an android:defaultValue")
      }
      return ScannedProductDetailsFragmentArgs(__navArgs)
    }
  }
}
