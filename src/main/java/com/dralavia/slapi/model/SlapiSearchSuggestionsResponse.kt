/*
 * Holds the suggestion strings as one required list.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SlapiSearchSuggestionsResponse(
  val items: List<String>,
)
