/*
 * Maps SlapiToggleBasketItem to and from a JSON object with seven required keys. Besides the
 * shared String adapter, it holds primitive Int and Boolean adapters for the row position and the
 * paused flag. fromJson collects each key into a nullable local and skips unknown keys. It builds
 * the object only once every key has been seen with a non-null value. toJson emits the seven keys
 * in declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class SlapiToggleBasketItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiToggleBasketItem>() {
  /**
   * Index order here drives the when branches in fromJson: index 4 is itemRowPosition and index 5
   * is isPaused.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserToken",
      "StoreId", "itemRowPosition", "isPaused", "Country")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ClientId")

  /**
   * Primitive int adapter, so the JSON value must be a number that fits an Int. For example, 3 is
   * read, but 3.5 makes the reader throw.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "itemRowPosition")

  /**
   * Primitive boolean adapter, which accepts only JSON true or false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType, emptySet(), "isPaused")

  override fun toString(): String = "GeneratedJsonAdapter(SlapiToggleBasketItem)"

  override fun fromJson(reader: JsonReader): SlapiToggleBasketItem {
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var storeId: String? = null
    var itemRowPosition: Int? = null
    var isPaused: Boolean? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClientId",
            "ClientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Brand", "Brand",
            reader)
        2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UserToken",
            "UserToken", reader)
        3 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("StoreId",
            "StoreId", reader)
        // The value is held boxed so that an unseen key stays null. A missing position then throws
        // after the loop instead of silently becoming 0.
        4 -> itemRowPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "itemRowPosition", "itemRowPosition", reader)
        5 -> isPaused = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaused",
            "isPaused", reader)
        6 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Country",
            "Country", reader)
      }
    }
    reader.endObject()
    // Every key is required. Arguments are checked in this list order, so the first absent key in
    // this order is the one reported.
    return SlapiToggleBasketItem(
      ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
      Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
      UserToken = userToken ?: throw Util.missingProperty("UserToken", "UserToken", reader),
      StoreId = storeId ?: throw Util.missingProperty("StoreId", "StoreId", reader),
      itemRowPosition = itemRowPosition ?: throw Util.missingProperty("itemRowPosition",
          "itemRowPosition", reader),
      isPaused = isPaused ?: throw Util.missingProperty("isPaused", "isPaused", reader),
      Country = country ?: throw Util.missingProperty("Country", "Country", reader)
    )
  }

  /**
   * All seven keys are written even when their values are 0 or false. The field order here, not
   * the input order, decides the output order.
   */
  override fun toJson(writer: JsonWriter, value_: SlapiToggleBasketItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClientId")
    stringAdapter.toJson(writer, value_.ClientId)
    writer.name("Brand")
    stringAdapter.toJson(writer, value_.Brand)
    writer.name("UserToken")
    stringAdapter.toJson(writer, value_.UserToken)
    writer.name("StoreId")
    stringAdapter.toJson(writer, value_.StoreId)
    writer.name("itemRowPosition")
    intAdapter.toJson(writer, value_.itemRowPosition)
    writer.name("isPaused")
    booleanAdapter.toJson(writer, value_.isPaused)
    writer.name("Country")
    stringAdapter.toJson(writer, value_.Country)
    writer.endObject()
  }
}
