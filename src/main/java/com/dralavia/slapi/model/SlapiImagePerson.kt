/*
 * A person linked to an image; both name and type may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class SlapiImagePerson(
    val name: String?,
    val type: String?
)
