/*
 * Navigation action from the scanned product screen to the toaster destination. It carries the
 * toaster data in its argument bundle under "productDetailsToasterData".
 */
package app.productdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.weekday.R
import com.dralavia.sdk.internal.ui.product.ProductDetailsToasterData
import java.io.Serializable

data class ScannedProductDetailsToProductDetailsToaster(
    val productDetailsToasterData: ProductDetailsToasterData
) : NavDirections {
    /**
     * The navigation controller uses this action id to find the destination in the graph.
     */
    override val actionId: Int = R.id.scannedProductDetailsToProductDetailsToaster

    /**
     * A new Bundle is built on every read of arguments.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Checks the data class at runtime and prefers Parcelable over Serializable. If the
            // type implements neither, reading arguments throws UnsupportedOperationException
            // instead of building a bundle.
            if (Parcelable::class.java.isAssignableFrom(ProductDetailsToasterData::class.java)) {
                bundle.putParcelable("productDetailsToasterData", this.productDetailsToasterData as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ProductDetailsToasterData::class.java)) {
                    throw UnsupportedOperationException("${ProductDetailsToasterData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.putSerializable(
                    "productDetailsToasterData",
                    this.productDetailsToasterData as Serializable
                )
            }
            return bundle
        }
}
