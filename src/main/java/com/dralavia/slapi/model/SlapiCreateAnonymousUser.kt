/*
 * Two required strings, clientId and brand, used directly as JSON keys.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiCreateAnonymousUser(
    val clientId: String,
    val brand: String,
)
