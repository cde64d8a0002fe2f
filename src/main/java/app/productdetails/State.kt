/*
 * Screen state: the matching basket line, if any, and the action button state.
 */
package app.productdetails

import com.dralavia.sdk.internal.repository.BasketItem

data class State(
    val basketItem: BasketItem? = null,
    val actionButtonState: ActionButtonState = ActionButtonState(),
)
