/*
 * Converts a wishlist-removal request between a JSON object and SlapiRemoveWishlistItem in both
 * directions. fromJson matches each key against options by position and reads the value through a
 * String adapter. It keeps each value in a local and builds the object only after endObject, so
 * keys may arrive in any order. toJson writes all six keys in a fixed order. clientId, brand,
 * userToken, wishListItemId and countryCode must be present and non-null, while storeId may be
 * absent or null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class SlapiRemoveWishlistItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiRemoveWishlistItem>() {
  /**
   * The position of each name here is the index matched in fromJson's when, so reordering this
   * list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "clientId", "brand", "userToken", "wishListItemId", "countryCode", "storeId")

  /**
   * One adapter serves all five non-null String fields; the name given only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "storeId")

  public override fun toString(): String =
      buildString(48) { append("GeneratedJsonAdapter(").append("SlapiRemoveWishlistItem").append(')') }

  public override fun fromJson(reader: JsonReader): SlapiRemoveWishlistItem {
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var wishListItemId: String? = null
    var countryCode: String? = null
    var storeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and the later value wins; a JSON null for a required key
      // throws at once via unexpectedNull.
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("clientId", "clientId", reader)

        1 -> brand = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("brand", "brand", reader)

        2 -> userToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userToken", "userToken", reader)

        3 -> wishListItemId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("wishListItemId", "wishListItemId", reader)

        4 -> countryCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)

        5 -> storeId = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so
          // {"extra":{"a":1}} leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order, so with both brand and countryCode absent the
    // exception names brand.
    return SlapiRemoveWishlistItem(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        wishListItemId = wishListItemId ?: throw Util.missingProperty("wishListItemId", "wishListItemId",
            reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
        storeId = storeId,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SlapiRemoveWishlistItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("userToken")
    stringAdapter.toJson(writer, value.userToken)
    writer.name("wishListItemId")
    stringAdapter.toJson(writer, value.wishListItemId)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("storeId")
    nullableStringAdapter.toJson(writer, value.storeId)
    writer.endObject()
  }
}
