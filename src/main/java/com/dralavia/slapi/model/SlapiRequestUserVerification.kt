/*
 * Holds a user-verification request; name and termsAccepted may be null, and all other fields are
 * required.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SlapiRequestUserVerification(
  val brand: String,
  val clientId: String,
  val userToken: String,
  val email: String,
  val name: String?,
  val termsAccepted: Boolean?,
  val isStudent: Boolean,
)
