/*
 * Pairs a required id with a required list of SlapiExploreSection values.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiExplore (
    val id: String,
    val sections: List<SlapiExploreSection>
)
