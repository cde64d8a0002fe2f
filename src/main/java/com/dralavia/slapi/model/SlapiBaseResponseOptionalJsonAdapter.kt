/*
 * Reads and writes a three-key JSON object (status, error and result) as a
 * SlapiBaseResponseOptional whose result type comes from the single Type passed in. fromJson walks
 * the object once, keeping each matched value in a local, and checks that status and error were
 * seen only after endObject. toJson writes the three keys in one fixed order, whatever order they
 * were read in.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

class SlapiBaseResponseOptionalJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<SlapiBaseResponseOptional<T>>() {
  init {
    // Exactly one type argument is expected, for T.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The position of each name is the index selectName returns, and the when branches in fromJson
   * depend on that order, so the names and branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "status")

  /**
   * Result is left nullable, so a JSON null and an absent result key both give a null result
   * rather than an error; the cast to JsonAdapter<T?> is unchecked.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter<T?>(types[0],
      emptySet(), "result") as JsonAdapter<T?>

  override fun toString(): String = "GeneratedJsonAdapter(SlapiBaseResponseOptional)"

  override fun fromJson(reader: JsonReader): SlapiBaseResponseOptional<T> {
    reader.beginObject()
    var status: String? = null
    var error: String? = null
    var result: T? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status", "status", reader)

        1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
            "error", reader)

        2 -> result = nullableTNullableAnyAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiBaseResponseOptional<T>(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader),
        result = result,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlapiBaseResponseOptional<T>?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("result")
    nullableTNullableAnyAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
