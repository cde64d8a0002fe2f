/*
 * Five required values, ending with an Int bag quantity; the capitalised property names are the
 * JSON keys as written.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPutShoppingBags(
    val ClientId: String,
    val Brand: String,
    val UserToken: String,
    val BasketId: String,
    val ShoppingBagQuantity: Int
)
