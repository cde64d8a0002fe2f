package app.helpers

import app.price.Price
import app.shopping.ShoppingBagEntry
import app.shopping.SlShoppingBags
import java.math.RoundingMode

/**
 * Turns a basket's bag data into what checkout sends and shows.
 */
object BasketMapper {

    /**
     * The bags as order lines for the payment request.
     */
    fun toList(shoppingBags: SlShoppingBags): List<ShoppingBagEntry> = listOf(shoppingBags)

    /**
     * The price of one bag from the cost of [quantity] bags; null without bags or a cost.
     */
    fun calculateSubtotal(quantity: Int?, cost: Price?): Price? {
        if (quantity == null || quantity <= 0 || cost == null) return null
        return Price(cost.amount.divide(quantity.toBigDecimal(), 2, RoundingMode.HALF_UP), cost.currency)
    }
}
