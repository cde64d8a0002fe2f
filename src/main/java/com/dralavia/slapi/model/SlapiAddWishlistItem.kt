/*
 * Holds the fields for adding a wishlist item; every field is required except storeId, which may
 * be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiAddWishlistItem(
  val clientId: String,
  val brand: String,
  val userToken: String,
  val articleNo: String,
  val season: String,
  val countryCode: String,
  val storeId: String?
)
