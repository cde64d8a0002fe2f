/*
 * Converts SlapiBasketItemAddRequest to and from a JSON object whose six keys are all strings
 * spelled with a capital first letter. fromJson stores each matched value in a local and builds
 * the request only after endObject, so every key must appear with a non-null string. toJson writes
 * the six keys back in one fixed order through a single shared string adapter.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class SlapiBasketItemAddRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiBasketItemAddRequest>() {
  /**
   * Matching is exact and case-sensitive, and the position of each name gives the index that the
   * when in fromJson switches on, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserId",
      "StoreId", "VariantNo", "Season")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "ClientId")

  override fun toString(): String = "GeneratedJsonAdapter(SlapiBasketItemAddRequest)"

  override fun fromJson(reader: JsonReader): SlapiBasketItemAddRequest {
    reader.beginObject()
    var clientId: String? = null
    var brand: String? = null
    var userId: String? = null
    var storeId: String? = null
    var variantNo: String? = null
    var season: String? = null
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value, since each branch just reassigns
      // its local.
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ClientId", "ClientId", reader)

        1 -> brand = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("Brand", "Brand", reader)

        2 -> userId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("UserId", "UserId", reader)

        3 -> storeId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("StoreId", "StoreId", reader)

        4 -> variantNo = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("VariantNo", "VariantNo", reader)

        5 -> season = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("Season", "Season", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next selectName would land on a value
          // instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {"clientId":"a","Brand":"b"}, clientId is skipped as unknown, so the first
    // check here to fail is ClientId, which is raised as a missing property.
    return SlapiBasketItemAddRequest(
        ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
        Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
        UserId = userId ?: throw Util.missingProperty("UserId", "UserId", reader),
        StoreId = storeId ?: throw Util.missingProperty("StoreId", "StoreId", reader),
        VariantNo = variantNo ?: throw Util.missingProperty("VariantNo", "VariantNo", reader),
        Season = season ?: throw Util.missingProperty("Season", "Season", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlapiBasketItemAddRequest?) {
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
    writer.name("VariantNo")
    stringAdapter.toJson(writer, value_.VariantNo)
    writer.name("Season")
    stringAdapter.toJson(writer, value_.Season)
    writer.endObject()
  }
}
