/*
 * Basket data for payment confirmation; the bag quantity, bag cost and discount price may be null.
 */
package repository2

import app.price.Price
import com.dralavia.sdk.internal.repository.BasketItem

data class PaymentConfirmationBasket(
    val id: String,
    val shoppingBagQuantity: Int?,
    val shoppingBagCost: Price?,
    val originalPrice: Price,
    val discountPrice: Price?,
    val items: List<BasketItem>
)
