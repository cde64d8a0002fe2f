/*
 * Holds one checkout's details. CheckoutViewModel reads basketId, delivery session, bags, name and
 * email from it for the payment-methods request; defaults are SelfCheckout, nulls and empty
 * strings.
 */
package checkout

import app.price.Price
import app.shopping.SlShoppingBags

data class CheckoutInfo(
    val type: CheckoutType = CheckoutType.SelfCheckout,
    val deliverySessionId: String? = null,
    val shoppingBags: SlShoppingBags? = null,
    val totalAmount: Price? = null,
    val basketId: String? = null,
    val currency: String? = null,
    val name: String = "",
    val email: String = "",
    val address: String = "",
    val postalCode: String = "",
    val city: String = "",
    val phone: String = "",
    val country: String = ""
)
