/*
 * Holds a purchase receipt as one required, non-null HTML string.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPurchaseHistoryReceipt(
    val html: String
)
