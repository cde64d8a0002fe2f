package checkout

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.weekday.R

/**
 * Shows staff the basket's code: the redeem screen's barcode of [basketId].
 */
data class CheckoutToQrCodeOverlay(val basketId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.checkoutToRedeem
    override val arguments: Bundle
        get() = Bundle().apply { putString("basketId", basketId) }
}
