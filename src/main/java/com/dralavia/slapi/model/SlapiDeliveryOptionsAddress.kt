/*
 * Holds five required string fields, read and written by SlapiDeliveryOptionsAddressJsonAdapter
 * under identical key names.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDeliveryOptionsAddress(
    val name: String,
    val addressLine1: String,
    val postalCode: String,
    val city: String,
    val countryCode: String
)
