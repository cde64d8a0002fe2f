/*
 * Request body naming a basket item by row position within a store, plus a paused flag and a
 * country.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiToggleBasketItem(
        val ClientId: String,
        val Brand: String,
        val UserToken: String,
        val StoreId: String,
        val itemRowPosition: Int,
        val isPaused: Boolean,
        val Country: String)
