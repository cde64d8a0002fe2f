/*
 * Pairs a required widget string with a required SlapiDelivery.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDeliveryOptionsResponse (
    val widget: String,
    val delivery: SlapiDelivery
)
