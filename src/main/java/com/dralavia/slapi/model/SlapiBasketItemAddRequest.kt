package com.dralavia.slapi.model

import json.FieldName
import json.GenerateAdapter

/**
 * FieldName fixes each JSON key to the capitalised spelling, which the adapter reads and writes.
 */
@GenerateAdapter(generateAdapter = true)
data class SlapiBasketItemAddRequest(
  @FieldName(name = "ClientId")
  val ClientId: String,
  @FieldName(name = "Brand")
  val Brand: String,
  @FieldName(name = "UserId")
  val UserId: String,
  @FieldName(name = "StoreId")
  val StoreId: String,
  @FieldName(name = "VariantNo")
  val VariantNo: String,
  @FieldName(name = "Season")
  val Season: String
)
