package com.dralavia.slapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Json fixes each JSON key to the capitalised spelling, which the adapter reads and writes.
 */
@JsonClass(generateAdapter = true)
data class SlapiBasketItemAddRequest(
  @Json(name = "ClientId")
  val ClientId: String,
  @Json(name = "Brand")
  val Brand: String,
  @Json(name = "UserId")
  val UserId: String,
  @Json(name = "StoreId")
  val StoreId: String,
  @Json(name = "VariantNo")
  val VariantNo: String,
  @Json(name = "Season")
  val Season: String
)
