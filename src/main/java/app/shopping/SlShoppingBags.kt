/*
 * Bag entry implementing ShoppingBagEntry, adding a Price to id and quantity.
 */
package app.shopping

import app.price.Price

data class SlShoppingBags(
    override val id: String,
    override val quantity: Int,
    val price: Price,
) : ShoppingBagEntry
