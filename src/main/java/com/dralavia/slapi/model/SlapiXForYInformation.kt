/*
 * Holds three required strings, text, sticker and bundleId, read from JSON.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiXForYInformation(
    val text: String,
    val sticker: String,
    val bundleId: String
)
