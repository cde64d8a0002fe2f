/*
 * Reads and writes SlapiItemSize as a JSON object with the names variantNo and sizeName. fromJson
 * collects both into locals, skips unknown names and requires variantNo only after the object
 * ends; toJson writes both back in table order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlapiItemSizeJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiItemSize>() {
  /**
   * Index 0 is variantNo and 1 is sizeName, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("variantNo", "sizeName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "variantNo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sizeName")

  override fun fromJson(reader: JsonReader): SlapiItemSize {
    var variantNo: String? = null
    var sizeName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for variantNo throws here, while an absent variantNo throws later at the
        // constructor call. So {"sizeName":"M"} fails, and {"variantNo":"1"} gives sizeName null.
        0 -> variantNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantNo",
            "variantNo", reader)
        1 -> sizeName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiItemSize(
        variantNo = variantNo ?: throw Util.missingProperty("variantNo", "variantNo", reader),
        sizeName = sizeName
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlapiItemSize?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("variantNo")
    stringAdapter.toJson(writer, value_.variantNo)
    writer.name("sizeName")
    nullableStringAdapter.toJson(writer, value_.sizeName)
    writer.endObject()
  }

  /**
   * 35 is the exact length of the label: 21 for the prefix, 13 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SlapiItemSize").append(')') }
}
