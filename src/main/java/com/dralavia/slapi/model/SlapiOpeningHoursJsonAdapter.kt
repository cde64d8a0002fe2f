/*
 * Converts between SlapiOpeningHours and a JSON object with the string fields opens and closes,
 * both of which are required. fromJson walks the object's names once, stores each recognized value
 * in a local and skips any other key, then builds the model only after endObject. toJson writes
 * the two names in fixed order through one shared string adapter. An explicit null throws at once,
 * while an absent key throws after the loop.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JSON Adapter for the Moshi model [SlapiOpeningHours]
 */
class SlapiOpeningHoursJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiOpeningHours>() {
  /**
   * Indexes here must match the when branches in fromJson, so reordering this list would swap
   * opens and closes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("opens", "closes")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "opens")

  override fun fromJson(reader: JsonReader): SlapiOpeningHours? {
    reader.beginObject()
    var opens: String? = null
    var closes: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> opens = stringAdapter.fromJson(reader) ?: throw unexpectedNull("opens", "opens", reader)
        1 -> closes = stringAdapter.fromJson(reader) ?: throw unexpectedNull("closes", "closes", reader)
      }
    }
    reader.endObject()
    return SlapiOpeningHours(
        opens = opens ?: throw missingProperty("opens", "opens", reader), 
        closes = closes ?: throw missingProperty("closes", "closes", reader), 
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiOpeningHours?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("opens")
    stringAdapter.toJson(writer, value.opens)
    writer.name("closes")
    stringAdapter.toJson(writer, value.closes)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SlapiOpeningHours)"
}
