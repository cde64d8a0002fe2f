/*
 * Reads and writes SlapiGetPaymentMethodsRequest as a JSON object whose camel-case keys match its
 * property names. fromJson gathers each recognised key into a nullable local, in any order, and
 * skips unknown keys. It builds the request after endObject, once every required value is present.
 * A strict String adapter covers the seven required strings, a nullable String adapter covers
 * deliverySessionId, and a List<SlapiPaymentItem> adapter passes each element to Moshi's adapter
 * for SlapiPaymentItem. toJson writes the nine keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class SlapiGetPaymentMethodsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiGetPaymentMethodsRequest>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val listOfSlapiPaymentItemAdapter: JsonAdapter<List<SlapiPaymentItem>>

    init {
        val names = arrayOf(
            "clientId",
            "brand",
            "userToken",
            "storeId",
            "basketId",
            "deliverySessionId",
            "name",
            "email",
            "items"
        )
        // selectName returns positions in this array, so index 5 is deliverySessionId and 8 is
        // items; the when branches depend on this order.
        options = JsonReader.Options.of(*names)
        var emptySet = emptySet<Annotation>()
        // No qualifier annotations are passed, so Moshi returns its plain String adapter, and this
        // one instance serves all seven required strings.
        stringAdapter = moshi.adapter(String::class.java, emptySet, "clientId")
        emptySet = emptySet<Annotation>()
        nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet, "deliverySessionId"
        )
        // The type must be built as a parameterized type, because List::class.java alone erases
        // SlapiPaymentItem and would not select the item adapter.
        val type = Types.newParameterizedType(
            List::class.java,
            SlapiPaymentItem::class.java
        )
        emptySet = emptySet<Annotation>()
        listOfSlapiPaymentItemAdapter = moshi.adapter(type, emptySet, "items")
    }

    override fun fromJson(reader: JsonReader): SlapiGetPaymentMethodsRequest {
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var storeId: String? = null
        var basketId: String? = null
        var deliverySessionId: String? = null
        var name: String? = null
        var email: String? = null
        var items: List<SlapiPaymentItem>? = null
        while (reader.hasNext()) {
            // An unmatched key returns -1 and is skipped together with its value; a duplicated key
            // overwrites the earlier local.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                1 -> brand = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brand", "brand", reader)
                2 -> userToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userToken", "userToken", reader)
                3 -> storeId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                4 -> basketId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("basketId", "basketId", reader)
                // deliverySessionId is the only optional field: an absent key and an explicit null
                // both leave it null, and no exception is raised.
                5 -> deliverySessionId = nullableStringAdapter.fromJson(reader)
                6 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                7 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                // An empty array is accepted and gives an empty list; only a JSON null or a
                // missing items key fails.
                8 -> items = listOfSlapiPaymentItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
            }
        }
        reader.endObject()
        // Each required value missing from the object throws missingProperty, checked in argument
        // order, so clientId is reported before items when both are missing. deliverySessionId
        // passes through unchecked.
        return SlapiGetPaymentMethodsRequest(
            clientId
                ?: throw Util.missingProperty(
                    "clientId", "clientId", reader
                ), brand
                ?: throw Util.missingProperty("brand", "brand", reader), userToken
                ?: throw Util.missingProperty(
                    "userToken",
                    "userToken",
                    reader
                ), storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            basketId
                ?: throw Util.missingProperty(
                    "basketId",
                    "basketId",
                    reader
                ), deliverySessionId,
            name
                ?: throw Util.missingProperty(
                    "name",
                    "name", reader
                ), email ?: throw Util.missingProperty(
                "email", "email",
                reader
            ), items
                ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiGetPaymentMethodsRequest?) {
        val nnValue = Objects.requireNonNull<SlapiGetPaymentMethodsRequest>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, nnValue.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, nnValue.brand)
        writer.name("userToken")
        stringAdapter.toJson(writer, nnValue.userToken)
        writer.name("storeId")
        stringAdapter.toJson(writer, nnValue.storeId)
        writer.name("basketId")
        stringAdapter.toJson(writer, nnValue.basketId)
        writer.name("deliverySessionId")
        // When deliverySessionId is null, the writer's serializeNulls setting decides whether the
        // key is written as null or dropped.
        nullableStringAdapter.toJson(writer, nnValue.deliverySessionId)
        writer.name("name")
        stringAdapter.toJson(writer, nnValue.name)
        writer.name("email")
        stringAdapter.toJson(writer, nnValue.email)
        writer.name("items")
        listOfSlapiPaymentItemAdapter.toJson(writer, nnValue.items)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SlapiGetPaymentMethodsRequest)"
    }
}
