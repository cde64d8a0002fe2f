/*
 * Describes a store with its location and opening hours; exceptions, coordinates and payment
 * provider settings may be null, and the rest are required.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiStore(
    val storeCode: String,
    val city: String,
    val name: String,
    val country: String,
    val countryCode: String,
    val openingHours: List<SlapiOpeningHours>,
    val openingHourExceptions: List<SlapiOpeningHoursExceptions>?,
    val longitude: Double?,
    val latitude: Double?,
    val paymentProviderSettings: List<SlapiPaymentProviderSetting>?
)
