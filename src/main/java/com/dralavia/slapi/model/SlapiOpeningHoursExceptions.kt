/*
 * Holds a date, a closed-all-day flag, and optional opening and closing strings.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOpeningHoursExceptions(
    val closedAllDay: Boolean,
    val date: String,
    val opens: String?,
    val closes: String?
)
