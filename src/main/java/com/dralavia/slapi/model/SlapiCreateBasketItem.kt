/*
 * Eleven strings whose property names are the JSON keys. Gtin, TagType and TagInformation may be
 * null, and the other eight are required.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiCreateBasketItem(
    val ClientId: String,
    val Brand: String,
    val UserToken: String,
    val StoreId: String,
    val VariantNo: String,
    val Season: String,
    val Country: String,
    val Gtin: String?,
    val TagType: String?,
    val TagInformation: String?,
    val UseCompositionFormatter: String,
)
