/*
 * Immutable snapshot of the sheet: the item, the loading and wishlist flags, and the last error.
 */
package normevio

import com.dralavia.sdk.internal.repository.BasketItem
import repository2.FetchResult

data class BasketItemInfoState(
    val basketItem: BasketItem? = null,
    val isLoading: Boolean = false,
    val isWishlistItem: Boolean = false,
    val error: FetchResult? = null,
)
