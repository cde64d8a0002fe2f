/*
 * Update-user request; its JSON keys match these property names exactly, capitalised ones like
 * ClientId included.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiUpdateUser(
  val ClientId: String,
  val Brand: String,
  val userToken: String,
  val id: String,
  val Email: String?,
  val Name: String?,
  val IsStudent: Boolean?,
  val termsAccepted: Boolean?
)
