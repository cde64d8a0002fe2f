/*
 * Reads and writes SlapiSearchSuggestionsResponse as a JSON object with a single items array of
 * strings. fromJson ignores every other key and fails if items is absent or null; toJson always
 * writes items.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class SlapiSearchSuggestionsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiSearchSuggestionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The parameterized List<String> type lets Moshi supply a list adapter that reads each element
   * as a String.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "items")

  public override fun toString(): String =
      buildString(56) { append("GeneratedJsonAdapter(").append("SlapiSearchSuggestionsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SlapiSearchSuggestionsResponse {
    var items: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and is accepted; only null or a missing items key
        // throws.
        0 -> items = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("items", "items", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiSearchSuggestionsResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: SlapiSearchSuggestionsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    // value.items is non-null here, so an empty list is written as [].
    listOfStringAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
