/*
 * Reads and writes SlapiSubmitAdditionalPaymentDetails as a JSON object with four keys, all
 * required. The three text fields share one String adapter. The payment details go through an
 * untyped map adapter, so that part of the payload is carried without a fixed schema. fromJson
 * gathers values by key in any order and throws if any key is absent or null, while toJson writes
 * the four keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

class SlapiSubmitAdditionalPaymentDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiSubmitAdditionalPaymentDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserToken",
      "PaymentsDetailsRequest")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ClientId")

  /**
   * Map with wildcard key and value types, so Moshi's untyped adapter reads any nested JSON object
   * into maps, lists, strings, numbers, booleans and nulls. Numbers come back as Double.
   */
  private val mapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
          Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)),
          emptySet(), "PaymentsDetailsRequest")

  override fun toString(): String = "GeneratedJsonAdapter(SlapiSubmitAdditionalPaymentDetails)"

  override fun fromJson(reader: JsonReader): SlapiSubmitAdditionalPaymentDetails {
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var paymentsDetailsRequest: Map<*, *>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClientId",
            "ClientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Brand", "Brand",
            reader)
        2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UserToken",
            "UserToken", reader)
        // An explicit null map is rejected, but an empty object {} is accepted as an empty map.
        3 -> paymentsDetailsRequest =
            mapOfNullableAnyNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "PaymentsDetailsRequest", "PaymentsDetailsRequest", reader)
      }
    }
    reader.endObject()
    // If any of the four keys is absent, missingProperty throws. When a key is repeated, the last
    // value read is the one used.
    return SlapiSubmitAdditionalPaymentDetails(
      ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
      Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
      UserToken = userToken ?: throw Util.missingProperty("UserToken", "UserToken", reader),
      PaymentsDetailsRequest = paymentsDetailsRequest ?: throw Util.missingProperty(
          "PaymentsDetailsRequest", "PaymentsDetailsRequest", reader)
    )
  }

  /**
   * A null argument throws rather than writing JSON null. Callers who want null output use
   * nullSafe() on this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: SlapiSubmitAdditionalPaymentDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClientId")
    stringAdapter.toJson(writer, value_.ClientId)
    writer.name("Brand")
    stringAdapter.toJson(writer, value_.Brand)
    writer.name("UserToken")
    stringAdapter.toJson(writer, value_.UserToken)
    writer.name("PaymentsDetailsRequest")
    mapOfNullableAnyNullableAnyAdapter.toJson(writer, value_.PaymentsDetailsRequest)
    writer.endObject()
  }
}
