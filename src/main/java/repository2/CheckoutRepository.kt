/*
 * Builds a checkout payment preview. The bag entries become a map from id to quantity and the API
 * is called inside wrapApiCall. Only the total charge is kept in the returned PaymentPreview.
 */
package repository2

import app.dralavia.api.DralaViaApiService
import checkout.CheckoutInfo
import app.shopping.PaymentPreview
import app.shopping.ShoppingBagEntry

class CheckoutRepository(internal val api: DralaViaApiService) : ScopedComponent() {

    var cache: CheckoutInfo? = null

    suspend fun getPaymentPreview(
        basketId: String,
        deliverySessionId: String,
        shoppingBags: List<ShoppingBagEntry> = emptyList(),
        name: String,
        email: String,
    ): Resource<PaymentPreview> = wrapApiCall {
        // If two entries share an id, they collapse to one key, and the later entry's quantity
        // wins.
        val orderItems = shoppingBags.associate { it.id to it.quantity }
        val paymentPreview = api.getPaymentPreview(
            basketId,
            deliverySessionId,
            orderItems,
            name,
            email,
        )
        with(paymentPreview) {
            PaymentPreview(totalCharge)
        }
    }
}
