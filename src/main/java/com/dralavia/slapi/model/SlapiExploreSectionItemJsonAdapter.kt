/*
 * Converts SlapiExploreSectionItem to and from JSON. fromJson reads keys in any order into locals,
 * skipping unknown ones, and builds the item after the object closes; toJson emits the four keys
 * in a fixed order. The three string fields share one nullable adapter, so absent or null values
 * become null, while itemModel must be present and non-null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiExploreSectionItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiExploreSectionItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("instagramUserName",
      "instagramImageUrl", "datePublished", "itemModel")

  /**
   * Shared by all three optional string keys, not only instagramUserName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "instagramUserName")

  private val slapiItemAdapter: JsonAdapter<SlapiItem> = moshi.adapter(SlapiItem::class.java,
      emptySet(), "itemModel")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SlapiExploreSectionItem").append(')') }

  override fun fromJson(reader: JsonReader): SlapiExploreSectionItem {
    var instagramUserName: String? = null
    var instagramImageUrl: String? = null
    var datePublished: String? = null
    var itemModel: SlapiItem? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> instagramUserName = nullableStringAdapter.fromJson(reader)
        1 -> instagramImageUrl = nullableStringAdapter.fromJson(reader)
        2 -> datePublished = nullableStringAdapter.fromJson(reader)
        // A JSON null for itemModel fails here at once with an unexpected-null error, whereas
        // omitting the key fails later with a missing-property error.
        3 -> itemModel = slapiItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("itemModel", "itemModel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiExploreSectionItem(
        instagramUserName = instagramUserName,
        instagramImageUrl = instagramImageUrl,
        datePublished = datePublished,
        itemModel = itemModel ?: throw Util.missingProperty("itemModel", "itemModel", reader)
    )
  }

  /**
   * A null item is rejected rather than written as JSON null; callers holding nullable values use
   * this adapter's nullSafe() wrapper. Null string fields are still handed to their adapter, and
   * the writer's null handling decides whether those names appear.
   */
  override fun toJson(writer: JsonWriter, value: SlapiExploreSectionItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instagramUserName")
    nullableStringAdapter.toJson(writer, value.instagramUserName)
    writer.name("instagramImageUrl")
    nullableStringAdapter.toJson(writer, value.instagramImageUrl)
    writer.name("datePublished")
    nullableStringAdapter.toJson(writer, value.datePublished)
    writer.name("itemModel")
    slapiItemAdapter.toJson(writer, value.itemModel)
    writer.endObject()
  }
}
