/*
 * Four required strings whose capitalized property names are the exact JSON keys.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiClaimBasketRequest(
    val ClientId: String,
    val Brand: String,
    val UserToken: String,
    val BasketId: String,
)
