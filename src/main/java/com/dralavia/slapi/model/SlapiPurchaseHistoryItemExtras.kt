/*
 * One extra receipt line: variant number, price, quantity, total cost, tax percentage, description
 * and bar code, all required.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SlapiPurchaseHistoryItemExtras (
    val type: String,
    val sapVariantNumber: String,
    val price: BigDecimal,
    val quantity: Int,
    val totalCost: BigDecimal,
    val taxPercentage: Double,
    val description: String,
    val barCode: String
)
