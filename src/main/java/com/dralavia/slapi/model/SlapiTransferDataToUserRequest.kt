/*
 * Carries client, brand, store, country, sender and destination tokens plus an optional basket id,
 * serialised through Moshi.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiTransferDataToUserRequest(
  val clientId: String,
  val brand: String,
  val storeId: String,
  val countryCode: String,
  val senderUserToken: String,
  val destinationUserToken: String,
  val basketId: String?
)
