/*
 * Models an API reply envelope of status and error text plus a generic result, exposed through
 * BaseResponse for SlapiException to read.
 */
package com.dralavia.slapi.model

import base.BaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBaseResponse<T>(
  @Json(name = "status")
  override val status: String,
  @Json(name = "error")
  override val error: String,
  @Json(name = "result")
  override val result: T?
) : BaseResponse<T>
