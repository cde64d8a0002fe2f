/*
 * One entry in a section; itemModel is non-null, the three strings may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiExploreSectionItem(
    val instagramUserName: String?,
    val instagramImageUrl: String?,
    val datePublished: String?,
    val itemModel: SlapiItem,
)
