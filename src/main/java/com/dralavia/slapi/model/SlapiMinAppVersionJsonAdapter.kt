/*
 * Reads and writes SlapiMinAppVersion as a JSON object with the single name minimumAppVersion.
 * fromJson skips any other name and throws if this one is absent or null; toJson writes it back as
 * a number.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlapiMinAppVersionJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiMinAppVersion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minimumAppVersion")

  /**
   * Int::class.java is the primitive int, so values are read with nextInt. 3.0 decodes as 3, while
   * 3.5 or a JSON null makes the read throw before the elvis check is reached.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "minimumAppVersion")

  override fun fromJson(reader: JsonReader): SlapiMinAppVersion {
    var minimumAppVersion: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> minimumAppVersion = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("minimumAppVersion", "minimumAppVersion", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiMinAppVersion(
        minimumAppVersion = minimumAppVersion ?: throw
            Util.missingProperty("minimumAppVersion", "minimumAppVersion", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlapiMinAppVersion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minimumAppVersion")
    intAdapter.toJson(writer, value_.minimumAppVersion)
    writer.endObject()
  }

  /**
   * 40 is the exact label length: 21 for the prefix, 18 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SlapiMinAppVersion").append(')') }
}
