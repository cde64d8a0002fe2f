/*
 * Navigation directions to the payment success screen that pass the user's email under the
 * "userEmail" key.
 */
package checkout

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.weekday.R

data class CheckoutToPaymentSuccess(val userEmail: String) : NavDirections {
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments.
            return Bundle().apply {
                putString("userEmail", userEmail)
            }
        }
    override val actionId: Int
        get() = R.id.checkoutToPaymentSuccess

}
