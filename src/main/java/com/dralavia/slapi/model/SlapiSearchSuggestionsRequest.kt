/*
 * Holds the four required strings of a search-suggestions request; none may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SlapiSearchSuggestionsRequest(
  val clientId: String,
  val brand: String,
  val countryCode: String,
  val term: String,
)
