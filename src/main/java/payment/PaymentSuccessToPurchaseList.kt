/*
 * Navigation action from payment success to the purchase list, passing the purchase date as a
 * string bundle argument named "dateOfPurchase".
 */
package payment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.weekday.R

data class PaymentSuccessToPurchaseList(
    val dateOfPurchase: String
) : NavDirections {

    override val actionId: Int = R.id.paymentSuccessToPurchaseList

    override val arguments: Bundle get() = Bundle().apply {
        putString("dateOfPurchase", dateOfPurchase)
    }
}
