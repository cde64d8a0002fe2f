/*
 * Names a wishlist item by id together with client, brand, user token and country code; only
 * storeId is nullable.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiRemoveWishlistItem(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val wishListItemId: String,
    val countryCode: String,
    val storeId: String?
)
