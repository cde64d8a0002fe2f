/*
 * Converts SlapiExploreSectionItemPaging to and from JSON. fromJson matches keys against a
 * three-entry table, decodes each value with a type-specific adapter from Moshi and builds the
 * page only after endObject, so items and itemType must be present and non-null while hasMore may
 * be missing. toJson writes the keys as items, itemType, hasMore.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiExploreSectionItemPagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiExploreSectionItemPaging>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "itemType",
      "hasMore")

  /**
   * Every element goes through the SlapiExploreSectionItem adapter, so an exception from any one
   * element fails the whole page.
   */
  private val listOfSlapiExploreSectionItemAdapter: JsonAdapter<List<SlapiExploreSectionItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlapiExploreSectionItem::class.java),
      emptySet(), "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "itemType")

  /**
   * Uses the boxed Boolean type so that a JSON null for hasMore can be read as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMore")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SlapiExploreSectionItemPaging").append(')') }

  /**
   * For example, {"items":[],"itemType":"x","extra":1} yields a page with an empty list and
   * hasMore null, the extra key being skipped.
   */
  override fun fromJson(reader: JsonReader): SlapiExploreSectionItemPaging {
    var items: List<SlapiExploreSectionItem>? = null
    var itemType: String? = null
    var hasMore: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = listOfSlapiExploreSectionItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        1 -> itemType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("itemType", "itemType", reader)
        // No null check here: {"hasMore":null} and an absent key both leave hasMore as null.
        2 -> hasMore = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiExploreSectionItemPaging(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        itemType = itemType ?: throw Util.missingProperty("itemType", "itemType", reader),
        hasMore = hasMore
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiExploreSectionItemPaging?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfSlapiExploreSectionItemAdapter.toJson(writer, value.items)
    writer.name("itemType")
    stringAdapter.toJson(writer, value.itemType)
    writer.name("hasMore")
    nullableBooleanAdapter.toJson(writer, value.hasMore)
    writer.endObject()
  }
}
