/*
 * Request body for updating one basket item, each property mapped by @Json to a capitalized JSON
 * key; all six properties are non-null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBasketItemUpdateRequest(
    @Json(name = "ClientId") val clientId: String,
    @Json(name = "Brand") val brand: String,
    @Json(name = "UserId") val userId: String,
    @Json(name = "StoreId") val storeId: String,
    @Json(name = "IsPaused") val isPaused: Boolean,
    @Json(name = "ItemRowPosition") val itemRowPosition: Int
)
