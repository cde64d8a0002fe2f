/*
 * Line of a payment request: a product id and its quantity.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPaymentItem(
    val id: String,
    val quantity: Int,
)
