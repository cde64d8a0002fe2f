/*
 * Five optional care texts for a product, read and written by a Moshi adapter.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiProductCareInstructions (
    val washing : String?,
    val dryCleaning : String?,
    val ironing : String?,
    val bleach : String?,
    val drying : String?
)
