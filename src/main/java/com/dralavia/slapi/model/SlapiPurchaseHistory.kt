/*
 * Purchase history: an Int total and a nullable list of entries.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPurchaseHistory (
    val totalAmount: Int,
    val result: List<SlapiPurchaseHistoryItem>?
)
