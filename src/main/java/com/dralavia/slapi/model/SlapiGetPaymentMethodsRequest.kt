/*
 * Carries a payment-methods request for Moshi's JsonClass adapter; deliverySessionId is its only
 * property that may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiGetPaymentMethodsRequest(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val storeId: String,
    val basketId: String,
    val deliverySessionId: String?,
    val name: String,
    val email: String,
    val items: List<SlapiPaymentItem>
)
