/*
 * Immutable state of the payment success screen; the defaults mean nothing is loaded, with no
 * items, price or store.
 */
package payment

import app.price.Price
import com.dralavia.sdk.internal.repository.BasketItem
import repository2.Store

data class PaymentSuccessState(
    val isLoading: Boolean = false,
    val purchasedItems: List<BasketItem> = emptyList(),
    val basketPrice: Price? = null,
    val store: Store? = null,
)
