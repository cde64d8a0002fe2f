/*
 * Holds six non-null strings; @Json maps each capitalised JSON key, such as ClientId or UserToken,
 * onto a camelCase property.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiGetPaymentMethods(
    @Json(name = "ClientId") val clientId: String,
    @Json(name = "Brand") val brand: String,
    @Json(name = "UserToken") val userToken: String,
    @Json(name = "StoreId") val storeId: String,
    @Json(name = "Name") val name: String,
    @Json(name = "Email") val email: String,
)
