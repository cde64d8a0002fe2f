/*
 * Has the same status, error and nullable result shape as SlapiBaseResponse, as a separate type
 * that also implements BaseResponse.
 */
package com.dralavia.slapi.model

import base.BaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBaseResponseOptional<T>(
  @Json(name = "status")
  override val status: String,
  @Json(name = "error")
  override val error: String,
  @Json(name = "result")
  override val result: T?
) : BaseResponse<T>
