/*
 * Holds a wishlist's id, userId, brand and an optional list of entries.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiWishlist(
    val id: String,
    val userId: String,
    val brand: String,
    val items: List<SlapiWishlistItem>?
)
