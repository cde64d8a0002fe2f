/*
 * Holds four required strings that SlapiInstagramItemJsonAdapter maps to same-named JSON keys.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiInstagramItem(
    val articleNo: String,
    val instagramUserName: String,
    val instagramImageUrl: String,
    val datePublished: String
)
