/*
 * Converts SlapiExplore to and from a JSON object with keys "id" and "sections", using adapters
 * fetched once from the given Moshi. Reading collects each value in a loop and builds the object
 * after the closing brace, so both keys are required and neither may be JSON null; writing emits
 * both keys in that order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiExploreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiExplore>() {
  /**
   * selectName returns a key's position in this table, which must line up with the when branches 0
   * and 1 in fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val listOfSlapiExploreSectionAdapter: JsonAdapter<List<SlapiExploreSection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlapiExploreSection::class.java),
      emptySet(), "sections")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SlapiExplore").append(')') }

  override fun fromJson(reader: JsonReader): SlapiExplore {
    var id: String? = null
    var sections: List<SlapiExploreSection>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is decoded again and overwrites the earlier value, so the last occurrence
      // wins.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> sections = listOfSlapiExploreSectionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sections", "sections", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught only here, after the whole object is read; for example {"id":"a"}
    // fails with a missing-property error for sections.
    return SlapiExplore(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sections = sections ?: throw Util.missingProperty("sections", "sections", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiExplore?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("sections")
    listOfSlapiExploreSectionAdapter.toJson(writer, value.sections)
    writer.endObject()
  }
}
