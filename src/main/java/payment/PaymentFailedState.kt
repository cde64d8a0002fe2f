/*
 * Screen state for a failed payment: only the current store, initially null.
 */
package payment

import repository2.Store

data class PaymentFailedState(
    val store: Store? = null,
)
