/*
 * Body for removing a basket row, which it names by ItemRowPosition; Json pins each key to this
 * capitalised spelling.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBasketItemDeleteRequest(
  @Json(name = "ClientId")
  val ClientId: String,
  @Json(name = "Brand")
  val Brand: String,
  @Json(name = "UserId")
  val UserId: String,
  @Json(name = "StoreId")
  val StoreId: String,
  @Json(name = "ItemRowPosition")
  val ItemRowPosition: Int
)
