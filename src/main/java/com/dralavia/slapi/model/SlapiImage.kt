/*
 * Holds one image's metadata; imageType and imageUrl must be present, and every other property may
 * be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class SlapiImage(
    val imageType: String,
    val width: Int?,
    val height: Int?,
    val version: Int?,
    val imageUrl: String,
    val originalAssetId: String?,
    val fileName: String?,
    val models: List<SlapiImagePerson>?,
    val creators: List<SlapiImagePerson>?
)
