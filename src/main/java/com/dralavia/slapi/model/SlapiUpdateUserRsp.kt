/*
 * Update-user response with required id, userToken and userId, plus optional profile fields,
 * capability list and terms date.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiUpdateUserRsp(
  val id: String,
  val userToken: String,
  val userId: String,
  val email: String?,
  val name: String?,
  val isStudent: Boolean?,
  val capabilities: List<String>?,
  val termsAcceptedDate: String?
)
