/*
 * Holds one basket as read from JSON: each non-null property is a required key, and each nullable
 * one may be absent. BigDecimal has no built-in Moshi adapter, so the Moshi instance must supply
 * one.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SlapiBasket(
  val id: String,
  val basketLevel: Int,
  val maxBasketLevel: Int,
  val basketLevelProgress: Double?,
  val basketLevelDiscount: BigDecimal,
  val whitePriceStoreSummary: BigDecimal,
  val redPriceStoreSummary: BigDecimal?,
  val checkoutDiscount: BigDecimal?,
  val checkoutDiscountPercent: Float?,
  val studentDiscount: Double?,
  val currency: String,
  val xForYInformations: List<SlapiXForYInformation>?,
  val storeId: String,
  val isRedeemed: Boolean,
  val itemsInBasket: List<SlapiBasketItem>?,
  val shoppingBagQuantity: Int?,
  val shoppingBagCost: BigDecimal?,
  val isTransferable: Boolean?
)
