/*
 * Holds six required fields that SlapiDeleteBasketItemJsonAdapter reads and writes under identical
 * JSON key names.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDeleteBasketItem(
    val ClientId: String,
    val Brand: String,
    val UserToken: String,
    val StoreId: String,
    val itemRowPosition: Int,
    val Country: String
)
