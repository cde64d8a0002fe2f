/*
 * Turns a failed API response into an exception whose message joins status, error and up to 50
 * characters of the result, and whose errorKind classifies the failure.
 */
package com.dralavia.slapi.api

import base.BaseResponse

/**
 * An exception thrown when communication with the API fails. Contains [statusCode] and [errorKind].
 */
class SlapiException(val statusCode: Int, response: BaseResponse<*>?) : Exception(
  "${response?.status ?: ""} " +
    "${response?.error ?: ""} " +
    "${(response?.result?.toString() ?: "").take(50)}" + "}"
) {
  enum class ErrorKind {
    GENERIC,
    USER_NOT_FOUND,
    USER_ALREADY_REGISTERED
  }

  /**
   * Both the status code and the exact error text must match. For example, 404 with "User Not
   * Found!" gives USER_NOT_FOUND, while a null response or any other text gives GENERIC.
   */
  val errorKind: ErrorKind = when {
    statusCode == 400 && response?.error == "User for the given Token was not found!" -> ErrorKind.USER_NOT_FOUND
    statusCode == 404 && response?.error == "User Not Found!" -> ErrorKind.USER_NOT_FOUND
    statusCode == 400 && response?.error == "The UserId already exists" -> ErrorKind.USER_ALREADY_REGISTERED
    statusCode == 400 && response?.error == "User not found for the supplied UserId!" -> ErrorKind.USER_NOT_FOUND
    else -> ErrorKind.GENERIC
  }
}
