/*
 * Checks that Moshi's adapter for SlapiBasket reads a basket with a nested item and writes it back
 * unchanged, and that a missing required field fails to read. BigDecimalAdapter is registered so
 * that price strings such as 19.99 decode to BigDecimal.
 */
package com.dralavia.slapi.model

import com.dralavia.slapi.common.BigDecimalAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.math.BigDecimal

class SlapiBasketJsonAdapterTest {
  private val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
  private val adapter = moshi.adapter(SlapiBasket::class.java)

  private val item = """{"id":"i1","brand":"W","season":"202","variantNo":"0123456001","title":"Shirt",
    "whitePriceStores":"19.99","categories":[{"name":"Tops","code":"c1"}]}"""
  private val basket = """{"id":"b1","basketLevel":1,"maxBasketLevel":3,"basketLevelDiscount":"0",
    "whitePriceStoreSummary":"19.99","currency":"SEK","storeId":"S1","isRedeemed":false,
    "itemsInBasket":[{"item":$item,"itemRowPosition":0,"isPaused":false}]}"""

  @Test
  fun readsNestedItemsAndWritesThemBack() {
    val read = adapter.fromJson(basket)!!
    assertEquals("0123456001", read.itemsInBasket!!.single().item.variantNo)
    assertEquals(BigDecimal("19.99"), read.itemsInBasket!!.single().item.whitePriceStores)
    // Round trip: writing the basket and reading it again gives an equal basket.
    assertEquals(read, adapter.fromJson(adapter.toJson(read)))
  }

  @Test
  fun missingRequiredFieldRaisesMoshiError() {
    val e = assertThrows(JsonDataException::class.java) {
      // Removes currency together with its trailing comma, so the JSON stays valid and only the
      // field is missing.
      adapter.fromJson(basket.replace("\"currency\":\"SEK\",", ""))
    }
    assertEquals(true, e.message!!.contains("currency"))
  }
}
