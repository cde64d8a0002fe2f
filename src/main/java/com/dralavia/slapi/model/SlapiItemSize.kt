/*
 * Pairs a required variant number with an optional size name.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiItemSize(
    val variantNo: String,
    val sizeName: String?
)
