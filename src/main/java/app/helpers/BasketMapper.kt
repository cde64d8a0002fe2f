package app.helpers

import android.content.Context
import android.view.View
import android.widget.TextView
import app.explore.Session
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

    /**
     * Shows a product's first two tags on the two tag labels, each in the wording the session's
     * texts give it (the tag itself when they give none).
     */
    fun bindTags(context: Context, tags: List<String>, first: TextView, second: TextView) {
        listOf(first, second).forEachIndexed { index, label ->
            val tag = tags.getOrNull(index)
            label.visibility = if (tag == null) View.GONE else View.VISIBLE
            if (tag != null) label.text = Session.state.texts.tags[tag] ?: tag
        }
    }
}
