/*
 * Request body of five strings: brand, client id, user token, basket id and store id.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiTransferBasketToStoreRequest(
        val brand: String,
        val clientId: String,
        val userToken: String,
        val basketId: String,
        val storeId: String)
