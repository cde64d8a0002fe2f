/*
 * One basket row: the wrapped item, its row position, a paused flag and optional tag details.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBasketItem(
  val item: SlapiItem,
  val itemRowPosition: Int,
  val isPaused: Boolean,
  val bundleId: String?,
  val gtin: String?,
  val tagType: String?,
  val tagInformation: String?,
  val serial: String?
)
