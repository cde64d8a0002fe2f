package com.dralavia.slapi.model

import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiGetPaymentMethods(
    val ClientId: String,
    val Brand: String,
    val UserToken: String,
    val StoreId: String,
    val Name: String,
    val Email: String,
)
