/*
 * Holds the delivery-options request body as an immutable value, where only deliverySessionId may
 * be null and every other field is required.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDeliveryOptionsRequest(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val storeId: String,
    val basketId: String,
    val deliverySessionId: String?,
    val email: String,
    val phone: String,
    val address: SlapiDeliveryOptionsAddress
)
