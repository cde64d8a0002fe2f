package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailNavArgs
import com.hm.weekday.R

/** From the scanner to the scanned product's screen. */
data class ProductDetailDirections(val navArgs: ScannedProductDetailNavArgs) : NavDirections {
    override val actionId: Int = R.id.scannerToScannedProductDetails
    override val arguments: Bundle get() = bundleOf("navArgs" to navArgs)
}

/** From the scanner to the personal shopper's product toaster. */
data class ProductToasterDirections(val navArgs: ScannedProductDetailNavArgs) : NavDirections {
    override val actionId: Int = R.id.scannerToPersonalShopperProductToaster
    override val arguments: Bundle get() = bundleOf("navArgs" to navArgs)
}
