/*
 * Screen state for checkout: the stored details, the store address, and the unpaused basket items
 * with their price.
 */
package checkout

import app.price.Price
import com.dralavia.sdk.internal.repository.BasketItem

data class CheckoutState(
    val checkoutInfo: CheckoutInfo = CheckoutInfo(),
    val storeAddress: String? = null,
    val basketItems: List<BasketItem>? = null,
    val basketPrice: Price? = null
)
