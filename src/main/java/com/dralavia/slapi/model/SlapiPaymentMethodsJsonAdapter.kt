/*
 * Converts between SlapiPaymentMethods and a JSON object with three required fields.
 * paymentMethods is kept as an untyped map, so its contents pass through without any shape
 * checking. transactionId is a string, and amountInMinorUnits is a whole number. fromJson collects
 * values into locals by options index, skips unknown keys, and throws for an explicit null or a
 * missing field. toJson writes the fields in declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JSON Adapter for the Moshi model [SlapiPaymentMethods]
 */
class SlapiPaymentMethodsJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPaymentMethods>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentMethods", "transactionId",
      "amountInMinorUnits")

  /**
   * Built from wildcard key and value types, so Moshi's generic map handling applies: nested
   * objects come back as maps, arrays as lists and JSON numbers as doubles.
   */
  private val mapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>> =
      moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, Types.subtypeOf(Any::class.java),
      Types.subtypeOf(Any::class.java)), emptySet(), "paymentMethods")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "transactionId")

  /**
   * Amount in the currency's smallest unit, for example 1250 for 12.50 in a two-decimal currency.
   * A JSON value such as 12.5 does not fit a Long and fails to decode.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "amountInMinorUnits")

  override fun fromJson(reader: JsonReader): SlapiPaymentMethods? {
    reader.beginObject()
    var paymentMethods: Map<*, *>? = null
    var transactionId: String? = null
    var amountInMinorUnits: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> paymentMethods = mapOfNullableAnyNullableAnyAdapter.fromJson(reader) ?:
            throw unexpectedNull("paymentMethods", "paymentMethods", reader)
        1 -> transactionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("transactionId",
            "transactionId", reader)
        2 -> amountInMinorUnits = longAdapter.fromJson(reader) ?: throw unexpectedNull("amountInMinorUnits", "amountInMinorUnits", reader)
      }
    }
    reader.endObject()
    return SlapiPaymentMethods(
        paymentMethods = paymentMethods ?: throw missingProperty("paymentMethods", "paymentMethods", reader), 
        transactionId = transactionId ?: throw missingProperty("transactionId", "transactionId",
        reader), 
        amountInMinorUnits = amountInMinorUnits ?: throw missingProperty("amountInMinorUnits", "amountInMinorUnits", reader), 
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiPaymentMethods?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentMethods")
    mapOfNullableAnyNullableAnyAdapter.toJson(writer, value.paymentMethods)
    writer.name("transactionId")
    stringAdapter.toJson(writer, value.transactionId)
    writer.name("amountInMinorUnits")
    longAdapter.toJson(writer, value.amountInMinorUnits)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SlapiPaymentMethods)"
}
