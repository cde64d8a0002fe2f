/*
 * Result of a payment preview: the total charge as an exact decimal.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SlapiPaymentPreviewResponse(
    val totalCharge: BigDecimal,
)
