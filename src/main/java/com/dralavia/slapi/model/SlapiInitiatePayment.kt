/*
 * Holds seven required, non-null values that SlapiInitiatePaymentJsonAdapter maps to JSON keys
 * spelled exactly like the properties.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiInitiatePayment (
    val ClientId: String,

    val Brand: String,

    val UserToken: String,

    val StoreId: String,

    val PaymentMethod: Map<*, *>,

    val ReturnUrl: String,

    val StorePaymentMethod: Boolean
)
