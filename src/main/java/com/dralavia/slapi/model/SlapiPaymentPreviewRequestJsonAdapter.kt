/*
 * Converts between SlapiPaymentPreviewRequest and a JSON object of eight string fields and a list
 * of items. fromJson gathers each recognized value into a nullable local by its options index and
 * skips unrecognized keys. It builds the request only after the whole object has been read, so a
 * missing required field is reported at that point. deliverySessionId alone may be absent or null.
 * toJson writes every field in declaration order through adapters that are created once in the
 * constructor.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JSON Adapter for the Moshi model [SlapiPaymentPreviewRequest]
 */
class SlapiPaymentPreviewRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiPaymentPreviewRequest>() {
  /**
   * Positions in this list are the numbers 0 to 8 in the fromJson when, so adding or moving a name
   * means moving its branch too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "clientId",
      "brand", "userToken", "storeId", "basketId", "deliverySessionId", "items")

  /**
   * One adapter serves all seven required strings. It yields null for a JSON null, and the callers
   * turn that null into an error.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Same String type as stringAdapter but typed nullable, so a JSON null for deliverySessionId is
   * kept as null instead of raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "deliverySessionId")

  /**
   * Each list element is decoded by the adapter Moshi supplies for SlapiPaymentItem, so one
   * malformed item fails the whole request.
   */
  private val listOfSlapiPaymentItemAdapter: JsonAdapter<List<SlapiPaymentItem>> =
      moshi.adapter(Types.newParameterizedType(
      List::class.java, SlapiPaymentItem::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): SlapiPaymentPreviewRequest? {
    reader.beginObject()
    var name: String? = null
    var email: String? = null
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var storeId: String? = null
    var basketId: String? = null
    var deliverySessionId: String? = null
    var items: List<SlapiPaymentItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email", reader)
        2 -> clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("clientId", "clientId", reader)
        3 -> brand = stringAdapter.fromJson(reader) ?: throw unexpectedNull("brand", "brand", reader)
        4 -> userToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userToken", "userToken", reader)
        5 -> storeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("storeId", "storeId",
            reader)
        6 -> basketId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("basketId", "basketId", reader)
        // No null check here: an explicit null and an absent key both leave deliverySessionId
        // null.
        7 -> deliverySessionId = nullableStringAdapter.fromJson(reader)
        8 -> items = listOfSlapiPaymentItemAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items", reader)
      }
    }
    reader.endObject()
    return SlapiPaymentPreviewRequest(
        name = name ?: throw missingProperty("name", "name", reader), 
        email = email ?: throw missingProperty("email", "email", reader), 
        clientId = clientId ?: throw missingProperty("clientId", "clientId", reader), 
        brand = brand ?: throw missingProperty("brand", "brand", reader), 
        userToken = userToken ?: throw missingProperty("userToken", "userToken", reader), 
        storeId = storeId ?: throw missingProperty("storeId", "storeId", reader), 
        basketId = basketId ?: throw missingProperty("basketId", "basketId", reader), 
        deliverySessionId = deliverySessionId,
        items = items ?: throw missingProperty("items", "items", reader), 
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiPaymentPreviewRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("userToken")
    stringAdapter.toJson(writer, value.userToken)
    writer.name("storeId")
    stringAdapter.toJson(writer, value.storeId)
    writer.name("basketId")
    stringAdapter.toJson(writer, value.basketId)
    writer.name("deliverySessionId")
    // With a null value the writer emits a JSON null. Under Moshi's default of not serializing
    // nulls, the deliverySessionId name is then dropped from the output as well.
    nullableStringAdapter.toJson(writer, value.deliverySessionId)
    writer.name("items")
    listOfSlapiPaymentItemAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SlapiPaymentPreviewRequest)"
}
