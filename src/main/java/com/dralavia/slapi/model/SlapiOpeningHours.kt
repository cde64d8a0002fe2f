/*
 * Holds one opening time and one closing time, both required strings.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOpeningHours(
    val opens: String,
    val closes: String
)
