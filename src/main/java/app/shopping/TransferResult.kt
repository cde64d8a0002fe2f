/*
 * Pairs an optional basket with an optional wishlist; either may be null.
 */
package app.shopping

import com.dralavia.sdk.internal.repository.Basket

data class TransferResult(
    val basket: Basket?,
    val wishlist: Wishlist?
)
