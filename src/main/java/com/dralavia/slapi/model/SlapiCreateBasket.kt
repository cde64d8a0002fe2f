/*
 * Five strings and an IsTransferable Boolean, all required, with property names used as JSON keys.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiCreateBasket(
    val ClientId: String,
    val Brand: String,
    val UserToken: String,
    val StoreId: String,
    val Currency: String,
    val IsTransferable: Boolean,
)
