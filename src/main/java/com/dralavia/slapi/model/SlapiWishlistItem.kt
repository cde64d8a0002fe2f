/*
 * One wishlist entry: its dateAdded, the item, and a catalogue flag.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiWishlistItem(
    val dateAdded: String,
    val item: SlapiItem,
    val inProductCatalogue: Boolean
)
