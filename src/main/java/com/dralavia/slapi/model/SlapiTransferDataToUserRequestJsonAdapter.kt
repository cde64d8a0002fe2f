/*
 * Converts SlapiTransferDataToUserRequest to and from a JSON object with Moshi. fromJson reads
 * keys in any order into nullable locals, routes each key by its index in the options table and
 * skips unknown keys. It checks the six required fields only after the object closes. toJson
 * writes all seven fields in declaration order through two string adapters resolved once at
 * construction.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiTransferDataToUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiTransferDataToUserRequest>() {
  /**
   * Positions 0 to 6 must match the when branches in fromJson; reordering one without the other
   * stores values in the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("clientId", "brand", "storeId", "countryCode", "senderUserToken",
      "destinationUserToken", "basketId")

  /**
   * Shared by all six required string fields; a null it returns is turned into an error by the
   * caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "basketId")

  override fun toString(): String = "GeneratedJsonAdapter(SlapiTransferDataToUserRequest)"

  override fun fromJson(reader: JsonReader): SlapiTransferDataToUserRequest {
    var clientId: String? = null
    var brand: String? = null
    var storeId: String? = null
    var countryCode: String? = null
    var senderUserToken: String? = null
    var destinationUserToken: String? = null
    var basketId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit null for a required field throws at this key, before later keys are read,
        // e.g. clientId: null.
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        2 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "storeId", reader)
        3 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "countryCode", reader)
        4 -> senderUserToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("senderUserToken", "senderUserToken", reader)
        5 -> destinationUserToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("destinationUserToken", "destinationUserToken", reader)
        6 -> basketId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so the name is skipped before its
          // value, and nested values are dropped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field still null here never appeared in the input; the first such field in this
    // order is the one reported. basketId stays null whether it was absent or sent as null.
    return SlapiTransferDataToUserRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
            reader),
        senderUserToken = senderUserToken ?: throw Util.missingProperty("senderUserToken",
            "senderUserToken", reader),
        destinationUserToken = destinationUserToken ?: throw
            Util.missingProperty("destinationUserToken", "destinationUserToken", reader),
        basketId = basketId
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiTransferDataToUserRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("storeId")
    stringAdapter.toJson(writer, value.storeId)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("senderUserToken")
    stringAdapter.toJson(writer, value.senderUserToken)
    writer.name("destinationUserToken")
    stringAdapter.toJson(writer, value.destinationUserToken)
    writer.name("basketId")
    nullableStringAdapter.toJson(writer, value.basketId)
    writer.endObject()
  }
}
