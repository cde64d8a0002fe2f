/*
 * Holds one item record for Moshi. Only id, brand, season and variantNo are required; every other
 * property may be null, including the prices held as BigDecimal and the discounts held as Double.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * instagramImage is the only var, and the data class equals and hashCode include it, so changing
 * it after the item is used as a hash set element or map key breaks lookups.
 */
@JsonClass(generateAdapter = true)
data class SlapiItem(
    val id: String,
    val brand: String,
    val articleNo: String?,
    val season: String,
    val variantNo: String,
    val title: String?,
    val description: String?,
    val sizeName: String?,
    val division: String?,
    val categories: List<SlapiCategory>?,
    val department: String?,
    val composition: String?,
    val colorName: String?,
    val onlineUrl: String?,
    val currency: String?,
    val whitePriceOnline: BigDecimal?,
    val whitePriceStores: BigDecimal?,
    val redPriceOnline: BigDecimal?,
    val redPriceStores: BigDecimal?,
    val discountPercentage: Double?,
    val discountInCurrency: BigDecimal?,
    val discountPercentageBeforeBasketDiscountApplied: Double?,
    val discountPercentageAddedBy3For2: Double?,
    val typeOfDiscount: String?,
    val instagramImages: List<SlapiInstagramItem>?,
    var instagramImage: SlapiInstagramItem?,
    val images: List<SlapiImage>?,
    val productCareInstructions: SlapiProductCareInstructions?,
    val channels: List<String>?,
    val promotionClientHeader: String?,
    val promotionClientText: String?,
    val integrationSource: String?
)
