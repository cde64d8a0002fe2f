/*
 * Request body for a payment preview: customer, client, store and basket identifiers, an optional
 * delivery session and the items.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPaymentPreviewRequest(
    val name: String,
    val email: String,
    val clientId: String,
    val brand: String,
    val userToken: String,
    val storeId: String,
    val basketId: String,
    val deliverySessionId: String?,
    val items: List<SlapiPaymentItem>,
)
