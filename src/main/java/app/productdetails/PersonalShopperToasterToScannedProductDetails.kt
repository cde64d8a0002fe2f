/*
 * Describes the navigation action from the personal-shopper toaster to the scanned product details
 * screen. It packs navArgs into a Bundle under the key navArgs.
 */
package app.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.weekday.R
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailNavArgs
import java.io.Serializable

public data class PersonalShopperToasterToScannedProductDetails(
    public val navArgs: ScannedProductDetailNavArgs
) : NavDirections {
    public override val actionId: Int = R.id.personalShopperToasterToScannedProductDetails

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first, then Serializable, and a type that is neither throws.
            // arguments builds a fresh Bundle on every read.
            if (Parcelable::class.java.isAssignableFrom(ScannedProductDetailNavArgs::class.java)) {
                result.putParcelable("navArgs", this.navArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ScannedProductDetailNavArgs::class.java)) {
                result.putSerializable("navArgs", this.navArgs as Serializable)
            } else {
                throw UnsupportedOperationException("${ScannedProductDetailNavArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
}
