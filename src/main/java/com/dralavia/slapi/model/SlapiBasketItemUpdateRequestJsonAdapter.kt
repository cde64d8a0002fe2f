/*
 * Reads and writes SlapiBasketItemUpdateRequest JSON with Moshi, using capitalized wire names such
 * as "ClientId" while the Kotlin properties keep lower-case names. In each Util error call, the
 * first argument is the property name and the second is the JSON name. fromJson collects the six
 * keys into nullable locals in any order and skips unknown keys. It builds the request only when
 * all six are present, since every property is required. toJson writes them back in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiBasketItemUpdateRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiBasketItemUpdateRequest>() {
  /**
   * Matching is exact and case-sensitive, so a key spelled "clientId" returns -1 and is skipped,
   * which then surfaces as a missing "ClientId" error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserId",
      "StoreId", "IsPaused", "ItemRowPosition")

  /**
   * Shared by the four string properties, all of which reject JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPaused")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "itemRowPosition")

  override fun fromJson(reader: JsonReader): SlapiBasketItemUpdateRequest {
    var clientId: String? = null
    var brand: String? = null
    var userId: String? = null
    var storeId: String? = null
    var isPaused: Boolean? = null
    var itemRowPosition: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "ClientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "Brand",
            reader)
        2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "UserId", reader)
        3 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "StoreId", reader)
        4 -> isPaused = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaused",
            "IsPaused", reader)
        // A non-integer number such as 2.5 is rejected by the int adapter rather than truncated.
        5 -> itemRowPosition = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("itemRowPosition", "ItemRowPosition", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order; a body containing only "Brand" fails on
    // "ClientId" first.
    return SlapiBasketItemUpdateRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "ClientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "Brand", reader),
        userId = userId ?: throw Util.missingProperty("userId", "UserId", reader),
        storeId = storeId ?: throw Util.missingProperty("storeId", "StoreId", reader),
        isPaused = isPaused ?: throw Util.missingProperty("isPaused", "IsPaused", reader),
        itemRowPosition = itemRowPosition ?: throw Util.missingProperty("itemRowPosition",
            "ItemRowPosition", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiBasketItemUpdateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("Brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("UserId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("StoreId")
    stringAdapter.toJson(writer, value.storeId)
    writer.name("IsPaused")
    booleanAdapter.toJson(writer, value.isPaused)
    writer.name("ItemRowPosition")
    intAdapter.toJson(writer, value.itemRowPosition)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SlapiBasketItemUpdateRequest").append(')') }
}
