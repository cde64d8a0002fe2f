/*
 * Serializes SlapiTransferBasketToStoreRequest to and from a flat JSON object of five required
 * strings, all handled by one shared String adapter. fromJson accepts the keys in any order,
 * ignores unknown keys, and throws if any key is missing or null. toJson writes the five keys in a
 * fixed order. Unlike the other request adapters here, its keys are in lower camel case.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class SlapiTransferBasketToStoreRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiTransferBasketToStoreRequest>() {
  /**
   * selectName compares names exactly. A key such as "BasketId" therefore falls to -1, is skipped,
   * and is then reported as missing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "clientId", "userToken",
      "basketId", "storeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  override fun toString(): String = "GeneratedJsonAdapter(SlapiTransferBasketToStoreRequest)"

  override fun fromJson(reader: JsonReader): SlapiTransferBasketToStoreRequest {
    var brand: String? = null
    var clientId: String? = null
    var userToken: String? = null
    var basketId: String? = null
    var storeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Empty strings are accepted here; only JSON null is rejected.
        0 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken",
            "userToken", reader)
        3 -> basketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketId",
            "basketId", reader)
        4 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "storeId", reader)
      }
    }
    reader.endObject()
    // Building waits until endObject so that all keys, in any order, have been read. An absent key
    // throws missingProperty with the reader's path.
    return SlapiTransferBasketToStoreRequest(
      brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
      clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
      userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
      basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
      storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader)
    )
  }

  /**
   * Same null-argument rule as the other adapters: wrap this adapter with nullSafe() to emit JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: SlapiTransferBasketToStoreRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("userToken")
    stringAdapter.toJson(writer, value_.userToken)
    writer.name("basketId")
    stringAdapter.toJson(writer, value_.basketId)
    writer.name("storeId")
    stringAdapter.toJson(writer, value_.storeId)
    writer.endObject()
  }
}
