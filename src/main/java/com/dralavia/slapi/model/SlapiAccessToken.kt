/*
 * Holds an access-token reply parsed from JSON; each property maps a snake_case key, and every
 * value, including the expiry fields, stays a string.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so a missing or null key fails parsing in
 * SlapiAccessTokenJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class SlapiAccessToken(
  @Json(name = "token_type")
  val tokenType: String,
  @Json(name = "expires_in")
  val expiresIn: String,
  @Json(name = "ext_expires_in")
  val extExpiresIn: String,
  @Json(name = "expires_on")
  val expiresOn: String,
  @Json(name = "not_before")
  val notBefore: String,
  @Json(name = "resource")
  val resource: String,
  @Json(name = "access_token")
  val accessToken: String
)
