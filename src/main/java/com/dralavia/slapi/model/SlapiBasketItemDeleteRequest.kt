package com.dralavia.slapi.model

import json.FieldName
import json.GenerateAdapter

/**
 * ItemRowPosition is an Int. The other four keys match SlapiBasketItemAddRequest.
 */
@GenerateAdapter(generateAdapter = true)
data class SlapiBasketItemDeleteRequest(
  @FieldName(name = "ClientId")
  val ClientId: String,
  @FieldName(name = "Brand")
  val Brand: String,
  @FieldName(name = "UserId")
  val UserId: String,
  @FieldName(name = "StoreId")
  val StoreId: String,
  @FieldName(name = "ItemRowPosition")
  val ItemRowPosition: Int
)
