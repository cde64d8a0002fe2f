/*
 * Reads and writes SlapiOpeningHoursExceptions as a JSON object. fromJson decodes closedAllDay
 * through a boolean adapter and date through a string adapter, both required, and reads opens and
 * closes as optional strings. Unknown names are skipped, and the required names are checked only
 * after endObject. toJson writes the four names back in table order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlapiOpeningHoursExceptionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiOpeningHoursExceptions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("closedAllDay", "date", "opens",
      "closes")

  /**
   * Boolean::class.java is the primitive boolean, so a JSON null, or a quoted "true", fails inside
   * this adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "closedAllDay")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "opens")

  override fun fromJson(reader: JsonReader): SlapiOpeningHoursExceptions {
    var closedAllDay: Boolean? = null
    var date: String? = null
    var opens: String? = null
    var closes: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> closedAllDay = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("closedAllDay", "closedAllDay", reader)
        1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        // opens and closes are stored as given even when closedAllDay is true; nothing here checks
        // the flag against the times.
        2 -> opens = nullableStringAdapter.fromJson(reader)
        3 -> closes = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiOpeningHoursExceptions(
        closedAllDay = closedAllDay ?: throw Util.missingProperty("closedAllDay", "closedAllDay",
            reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        opens = opens,
        closes = closes
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlapiOpeningHoursExceptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("closedAllDay")
    booleanAdapter.toJson(writer, value_.closedAllDay)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("opens")
    nullableStringAdapter.toJson(writer, value_.opens)
    writer.name("closes")
    nullableStringAdapter.toJson(writer, value_.closes)
    writer.endObject()
  }

  /**
   * 48 is only a starting capacity; the builder grows to fit the full label.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SlapiOpeningHoursExceptions").append(')') }
}
