/*
 * Available payment options as an untyped map, with a transaction id and an amount.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPaymentMethods(
    val paymentMethods: Map<*, *>,
    val transactionId: String,
    val amountInMinorUnits: kotlin.Long,
)
