/*
 * Converts SlapiBasketItemDeleteRequest to and from a JSON object with four string keys and one
 * integer key. fromJson records each recognised value in a local while walking the object and
 * builds the request only after endObject, so all five keys must be present and non-null. toJson
 * writes them back in one fixed order, using a shared string adapter and a separate int adapter.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class SlapiBasketItemDeleteRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiBasketItemDeleteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserId",
      "StoreId", "ItemRowPosition")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "ClientId")

  /**
   * The adapter is looked up for the primitive int type, which matches the non-null Int property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "ItemRowPosition")

  override fun toString(): String = "GeneratedJsonAdapter(SlapiBasketItemDeleteRequest)"

  override fun fromJson(reader: JsonReader): SlapiBasketItemDeleteRequest {
    reader.beginObject()
    var clientId: String? = null
    var brand: String? = null
    var userId: String? = null
    var storeId: String? = null
    var itemRowPosition: Int? = null
    while (reader.hasNext()) {
      // Index 4 maps to ItemRowPosition; reordering the names in options without changing the
      // branches would store values in the wrong fields.
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ClientId", "ClientId", reader)

        1 -> brand = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("Brand", "Brand", reader)

        2 -> userId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("UserId", "UserId", reader)

        3 -> storeId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("StoreId", "StoreId", reader)

        4 -> itemRowPosition = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ItemRowPosition", "ItemRowPosition", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when both UserId and ItemRowPosition are absent, the
    // error names UserId.
    return SlapiBasketItemDeleteRequest(
        ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
        Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
        UserId = userId ?: throw Util.missingProperty("UserId", "UserId", reader),
        StoreId = storeId ?: throw Util.missingProperty("StoreId", "StoreId", reader),
        ItemRowPosition = itemRowPosition ?: throw
            Util.missingProperty("ItemRowPosition", "ItemRowPosition", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlapiBasketItemDeleteRequest?) {
    // A null request is refused here rather than written as JSON null; callers that need null must
    // use the nullSafe wrapper.
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("ClientId")
    stringAdapter.toJson(writer, value_.ClientId)
    writer.name("Brand")
    stringAdapter.toJson(writer, value_.Brand)
    writer.name("UserId")
    stringAdapter.toJson(writer, value_.UserId)
    writer.name("StoreId")
    stringAdapter.toJson(writer, value_.StoreId)
    writer.name("ItemRowPosition")
    intAdapter.toJson(writer, value_.ItemRowPosition)
    writer.endObject()
  }
}
