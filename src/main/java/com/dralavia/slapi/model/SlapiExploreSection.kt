/*
 * Holds one section of an explore response; id, title and sectionType are non-null, while every
 * other field is nullable.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiExploreSection(
    val id: String,
    val title: String,
    val sectionType: String,
    val backgroundImage: String?,
    val button: String?,
    val link: String?,
    val bodyText: String?,
    val tags: List<String>?,
    val layout: String?,
    val items: List<SlapiExploreSectionItem>?,
    val hasMore: Boolean?,
)
