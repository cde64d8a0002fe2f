/*
 * A generic list of wrapped documents with an optional total count.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDiscoverResultResponse<T>(
    val value: List<SlapiDocument<T>>,
    val totalCount: Int?
)
