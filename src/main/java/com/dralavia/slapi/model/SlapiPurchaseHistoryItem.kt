/*
 * One purchase-history receipt: dates, receipt number, BigDecimal money totals, items, store
 * address and id, and optional extras; every other field is non-null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SlapiPurchaseHistoryItem (
    val purchaseDate: String,
    val receiptCreatedDate: String,
    val totalAmount: BigDecimal,
    val receiptNumber: String,
    val taxAmount: BigDecimal,
    val totalDiscount: BigDecimal,
    val currency: String,
    val items:  List<SlapiItem>,
    val brand: String,
    val city: String,
    val postCode: String,
    val streetName:String,
    val storeId: String,
    val extras: List<SlapiPurchaseHistoryItemExtras>?
)
