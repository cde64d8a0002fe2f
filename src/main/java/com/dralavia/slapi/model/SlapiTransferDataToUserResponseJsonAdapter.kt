/*
 * Reads and writes SlapiTransferDataToUserResponse as a JSON object, using nested Moshi adapters
 * for the basket and wishlist. Both fields are optional, so fromJson has no required-field checks,
 * and an empty object {} yields a response with both values null. Unknown keys are skipped.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlapiTransferDataToUserResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiTransferDataToUserResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("basket", "wishlist")

  /**
   * Delegates the nested basket object to whatever adapter Moshi supplies for SlapiBasket.
   */
  private val nullableSlapiBasketAdapter: JsonAdapter<SlapiBasket?> =
      moshi.adapter(SlapiBasket::class.java, emptySet(), "basket")

  private val nullableSlapiWishlistAdapter: JsonAdapter<SlapiWishlist?> =
      moshi.adapter(SlapiWishlist::class.java, emptySet(), "wishlist")

  override fun toString(): String = "GeneratedJsonAdapter(SlapiTransferDataToUserResponse)"

  override fun fromJson(reader: JsonReader): SlapiTransferDataToUserResponse {
    var basket: SlapiBasket? = null
    var wishlist: SlapiWishlist? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave basket as null, so the two cases cannot be told
        // apart afterwards.
        0 -> basket = nullableSlapiBasketAdapter.fromJson(reader)
        1 -> wishlist = nullableSlapiWishlistAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiTransferDataToUserResponse(
        basket = basket,
        wishlist = wishlist
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiTransferDataToUserResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("basket")
    // Both keys are emitted even when null, subject to the writer's serializeNulls setting.
    nullableSlapiBasketAdapter.toJson(writer, value.basket)
    writer.name("wishlist")
    nullableSlapiWishlistAdapter.toJson(writer, value.wishlist)
    writer.endObject()
  }
}
