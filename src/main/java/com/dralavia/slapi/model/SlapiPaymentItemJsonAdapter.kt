/*
 * Converts between SlapiPaymentItem and a JSON object with a string id and an integer quantity.
 * fromJson reads the object into two nullable locals and skips unknown keys. It builds the item
 * only once both values have arrived. toJson always writes both names, id first.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JSON Adapter for the Moshi model [SlapiPaymentItem]
 */
class SlapiPaymentItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPaymentItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Reads through the int adapter Moshi provides, which rejects a fractional or out-of-range
   * number such as 2.5 instead of rounding it.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "quantity")

  override fun fromJson(reader: JsonReader): SlapiPaymentItem? {
    reader.beginObject()
    var id: String? = null
    var quantity: Int? = null
    while (reader.hasNext()) {
      // On a repeated key the later value replaces the earlier one, since each branch simply
      // reassigns its local.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> quantity = intAdapter.fromJson(reader) ?: throw unexpectedNull("quantity", "quantity",
            reader)
      }
    }
    reader.endObject()
    return SlapiPaymentItem(
        id = id ?: throw missingProperty("id", "id", reader), 
        quantity = quantity ?: throw missingProperty("quantity", "quantity", reader), 
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiPaymentItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SlapiPaymentItem)"
}
