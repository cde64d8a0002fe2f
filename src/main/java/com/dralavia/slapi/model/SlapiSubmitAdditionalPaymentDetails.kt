/*
 * Request body holding client, brand and user token, plus a free-form map.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiSubmitAdditionalPaymentDetails(
  val ClientId: String,
  val Brand: String,
  val UserToken: String,
  val PaymentsDetailsRequest: Map<*, *>
)
