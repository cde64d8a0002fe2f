/*
 * Carries a required sessionId and an optional selectedDelivery.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDelivery(
    val sessionId: String,
    val selectedDelivery: SlapiDeliveryInfo?
)
