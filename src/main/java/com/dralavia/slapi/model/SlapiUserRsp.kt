/*
 * Holds a user record read from JSON: id, userToken, userId, brand, consumerName and discountLevel
 * are required, and every other property may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiUserRsp(
    val id: String,
    val userToken: String,
    val userId: String,
    val brand: String,
    val consumerName: String,
    val name: String?,
    val lastName: String?,
    val firstName: String?,
    val email: String?,
    val discountLevel: Int,
    val gender: Any?,
    val birthDate: Any?,
    val isStudent: Boolean?,
    val capabilities: List<String>?,
    val termsAcceptedDate: String?
)
