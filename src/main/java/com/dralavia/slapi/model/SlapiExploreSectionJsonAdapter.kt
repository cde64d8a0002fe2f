/*
 * Converts SlapiExploreSection to and from a JSON object of eleven keys. fromJson fills one local
 * per key while scanning, skipping unknown keys, then builds the section once endObject succeeds;
 * id, title and sectionType must be present and non-null, the other eight are null when absent.
 * toJson writes all eleven keys in the order of the options table, whichever fields are set.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiExploreSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiExploreSection>() {
  /**
   * Positions 0 to 10 here are the when branch numbers in fromJson; adding, removing or reordering
   * a name requires renumbering those branches, or values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "sectionType",
      "backgroundImage", "button", "link", "bodyText", "tags", "layout", "items", "hasMore")

  /**
   * Serves all three required strings, id, title and sectionType, despite the single name given.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Shared by the five optional string keys backgroundImage, button, link, bodyText and layout.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "backgroundImage")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * Nullable, so a section whose items key is JSON null or missing is stored with items as null.
   */
  private val nullableListOfSlapiExploreSectionItemAdapter:
      JsonAdapter<List<SlapiExploreSectionItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlapiExploreSectionItem::class.java),
      emptySet(), "items")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMore")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SlapiExploreSection").append(')') }

  override fun fromJson(reader: JsonReader): SlapiExploreSection {
    var id: String? = null
    var title: String? = null
    var sectionType: String? = null
    var backgroundImage: String? = null
    var button: String? = null
    var link: String? = null
    var bodyText: String? = null
    var tags: List<String>? = null
    var layout: String? = null
    var items: List<SlapiExploreSectionItem>? = null
    var hasMore: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The required strings throw on an explicit JSON null at once; for example {"id":null}
        // fails here before title is looked at.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        2 -> sectionType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sectionType", "sectionType", reader)
        // Optional keys treat null and missing alike, so {"button":null} and leaving button out
        // give the same section.
        3 -> backgroundImage = nullableStringAdapter.fromJson(reader)
        4 -> button = nullableStringAdapter.fromJson(reader)
        5 -> link = nullableStringAdapter.fromJson(reader)
        6 -> bodyText = nullableStringAdapter.fromJson(reader)
        7 -> tags = nullableListOfStringAdapter.fromJson(reader)
        8 -> layout = nullableStringAdapter.fromJson(reader)
        9 -> items = nullableListOfSlapiExploreSectionItemAdapter.fromJson(reader)
        10 -> hasMore = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so an object lacking both title and
    // sectionType reports title first.
    return SlapiExploreSection(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        sectionType = sectionType ?: throw Util.missingProperty("sectionType", "sectionType", reader),
        backgroundImage = backgroundImage,
        button = button,
        link = link,
        bodyText = bodyText,
        tags = tags,
        layout = layout,
        items = items,
        hasMore = hasMore
    )
  }

  /**
   * Throws for a null section; nullable fields are still passed to their adapters, and the writer
   * decides whether null-valued names appear.
   */
  override fun toJson(writer: JsonWriter, value: SlapiExploreSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("sectionType")
    stringAdapter.toJson(writer, value.sectionType)
    writer.name("backgroundImage")
    nullableStringAdapter.toJson(writer, value.backgroundImage)
    writer.name("button")
    nullableStringAdapter.toJson(writer, value.button)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("bodyText")
    nullableStringAdapter.toJson(writer, value.bodyText)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value.tags)
    writer.name("layout")
    nullableStringAdapter.toJson(writer, value.layout)
    writer.name("items")
    nullableListOfSlapiExploreSectionItemAdapter.toJson(writer, value.items)
    writer.name("hasMore")
    nullableBooleanAdapter.toJson(writer, value.hasMore)
    writer.endObject()
  }
}
