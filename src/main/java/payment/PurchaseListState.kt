/*
 * State for PurchaseListViewModel; the defaults mean not loading, no bag data, no items and a
 * blank store address.
 */
package payment

import app.price.Price
import com.dralavia.sdk.internal.repository.BasketItem

data class PurchaseListState(
    val isLoading: Boolean = false,
    val shoppingBagQuantity: Int? = null,
    val pricePerBag: Price? = null,
    val purchasedItems: List<BasketItem> = emptyList(),
    val storeAddress: String = ""
)
