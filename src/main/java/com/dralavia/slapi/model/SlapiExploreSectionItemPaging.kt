/*
 * One page of section items; items and itemType are non-null, hasMore may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiExploreSectionItemPaging(
    val items: List<SlapiExploreSectionItem>,
    val itemType: String,
    val hasMore: Boolean?,
)
