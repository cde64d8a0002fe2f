/*
 * An immutable snapshot of the basket screen; BasketViewModel replaces it with copies as the user
 * details, basket or loading status change.
 */
package app.basket

import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.UserDetails
import app.basket.BasketViewModel.CheckoutButtonType
import repository2.FetchResult

data class BasketState(
  val isLoading: Boolean = true,
  val activeBasket: Basket? = null,
  val userDetails: UserDetails? = null,
  val error: FetchResult? = null,
  val checkoutButtonType: CheckoutButtonType? = null
)
