/*
 * Pairs an optional basket and optional wishlist, mapped to JSON through Moshi.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiTransferDataToUserResponse(
  val basket: SlapiBasket?,
  val wishlist: SlapiWishlist?
)
