/*
 * Converts a SlapiBasketItem to and from a JSON object with Moshi, handing each property to a
 * type-specific adapter that is looked up once from the Moshi instance at construction. fromJson
 * walks the object's keys and matches each against a fixed options table by index. It collects the
 * values into local nullable variables and only checks the three required properties once the
 * whole object is consumed, then builds the item. toJson writes all eight properties in a fixed
 * order. The options table, the when-branch indices and the key strings in toJson must stay
 * aligned.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiBasketItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiBasketItem>() {
  /**
   * Position in this list is the index selectName returns, so "item" is 0 and "serial" is 7;
   * reordering it requires renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("item", "itemRowPosition",
      "isPaused", "bundleId", "gtin", "tagType", "tagInformation", "serial")

  private val slapiItemAdapter: JsonAdapter<SlapiItem> = moshi.adapter(SlapiItem::class.java,
      emptySet(), "item")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "itemRowPosition")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPaused")

  /**
   * One nullable adapter serves all five optional string properties; the last argument is only the
   * property name Moshi reports if it cannot create the adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bundleId")

  override fun fromJson(reader: JsonReader): SlapiBasketItem {
    var item: SlapiItem? = null
    var itemRowPosition: Int? = null
    var isPaused: Boolean? = null
    var bundleId: String? = null
    var gtin: String? = null
    var tagType: String? = null
    var tagInformation: String? = null
    var serial: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required property fails right here with unexpectedNull, whereas an
        // absent key is only caught after endObject; a repeated key simply overwrites the earlier
        // value.
        0 -> item = slapiItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
            reader)
        1 -> itemRowPosition = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("itemRowPosition", "itemRowPosition", reader)
        2 -> isPaused = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaused",
            "isPaused", reader)
        3 -> bundleId = nullableStringAdapter.fromJson(reader)
        4 -> gtin = nullableStringAdapter.fromJson(reader)
        5 -> tagType = nullableStringAdapter.fromJson(reader)
        6 -> tagInformation = nullableStringAdapter.fromJson(reader)
        7 -> serial = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order, so an empty object {} is reported as missing
    // "item".
    return SlapiBasketItem(
        item = item ?: throw Util.missingProperty("item", "item", reader),
        itemRowPosition = itemRowPosition ?: throw Util.missingProperty("itemRowPosition",
            "itemRowPosition", reader),
        isPaused = isPaused ?: throw Util.missingProperty("isPaused", "isPaused", reader),
        bundleId = bundleId,
        gtin = gtin,
        tagType = tagType,
        tagInformation = tagInformation,
        serial = serial
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiBasketItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item")
    slapiItemAdapter.toJson(writer, value.item)
    writer.name("itemRowPosition")
    intAdapter.toJson(writer, value.itemRowPosition)
    writer.name("isPaused")
    booleanAdapter.toJson(writer, value.isPaused)
    // Optional properties are always named here even when null; whether a null is actually emitted
    // depends on the writer's serializeNulls setting.
    writer.name("bundleId")
    nullableStringAdapter.toJson(writer, value.bundleId)
    writer.name("gtin")
    nullableStringAdapter.toJson(writer, value.gtin)
    writer.name("tagType")
    nullableStringAdapter.toJson(writer, value.tagType)
    writer.name("tagInformation")
    nullableStringAdapter.toJson(writer, value.tagInformation)
    writer.name("serial")
    nullableStringAdapter.toJson(writer, value.serial)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SlapiBasketItem").append(')') }
}
