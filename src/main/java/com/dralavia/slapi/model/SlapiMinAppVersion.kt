/*
 * Carries one required integer, the minimum app version, read from JSON.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiMinAppVersion(
    val minimumAppVersion: Int
)
