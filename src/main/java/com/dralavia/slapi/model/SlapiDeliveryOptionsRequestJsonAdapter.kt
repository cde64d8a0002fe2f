/*
 * Converts SlapiDeliveryOptionsRequest to and from a JSON object using Moshi's streaming reader
 * and writer. The constructor resolves one delegate adapter per value type from the given Moshi,
 * and both directions share those adapters and the options table. fromJson gathers fields into
 * locals while scanning keys in any order, then checks the required ones after the object ends.
 * toJson writes all nine keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SlapiDeliveryOptionsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiDeliveryOptionsRequest>() {

    /**
     * The key order fixes the index that selectName returns, and the when branches in fromJson
     * depend on it. Adding a key means appending it here and adding a branch with the next index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clientId",
        "brand",
        "userToken",
        "storeId",
        "basketId",
        "deliverySessionId",
        "email",
        "phone",
        "address"
    )

    /**
     * One non-null String adapter serves all seven required string fields, not only clientId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "clientId"
    )

    /**
     * This has the same delegate type as stringAdapter. deliverySessionId differs only because
     * fromJson keeps a null result instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deliverySessionId"
    )

    private val slapiDeliveryOptionsAddressAdapter: JsonAdapter<SlapiDeliveryOptionsAddress> =
        moshi.adapter(
            SlapiDeliveryOptionsAddress::class.java,
            emptySet(),
            "address"
        )

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. The request
     * is built only after endObject.
     */
    override fun fromJson(reader: JsonReader): SlapiDeliveryOptionsRequest {
        reader.beginObject()

        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var storeId: String? = null
        var basketId: String? = null
        var deliverySessionId: String? = null
        var email: String? = null
        var phone: String? = null
        var address: SlapiDeliveryOptionsAddress? = null

        while (reader.hasNext()) {
            // selectName yields the matching index in options, or -1 for an unknown key. An
            // unknown key is not consumed yet, so it needs skipName before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A required key that is present but null fails here. For example, "clientId":
                // null throws at once, without reading later keys.
                0 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "clientId",
                        "clientId",
                        reader
                    )
                1 -> brand = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "brand",
                        "brand",
                        reader
                    )
                2 -> userToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "userToken",
                        "userToken",
                        reader
                    )
                3 -> storeId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "storeId",
                        "storeId",
                        reader
                    )
                4 -> basketId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "basketId",
                        "basketId",
                        reader
                    )
                5 -> {
                    // A null value and an absent key both leave deliverySessionId null, with no
                    // error either way.
                    deliverySessionId = nullableStringAdapter.fromJson(reader)
                }
                6 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader
                    )
                7 -> phone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "phone",
                        "phone",
                        reader
                    )
                8 -> address = slapiDeliveryOptionsAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "address",
                        "address",
                        reader
                    )
            }
        }

        reader.endObject()

        // Keys absent from the input fail here with missingProperty, checked in declaration order.
        // So if both clientId and email are missing, the error names clientId.
        return SlapiDeliveryOptionsRequest(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            basketId = basketId ?: throw Util.missingProperty("basketId", "basketId", reader),
            deliverySessionId = deliverySessionId,
            email = email ?: throw Util.missingProperty("email", "email", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader)
        )
    }

    /**
     * Emits keys in declaration order, whatever order the input had.
     */
    override fun toJson(
        writer: JsonWriter,
        value: SlapiDeliveryOptionsRequest?
    ) {
        // A null request is refused rather than written as JSON null.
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

        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)

        writer.name("basketId")
        stringAdapter.toJson(writer, value.basketId)

        writer.name("deliverySessionId")
        // A null value goes through the writer's normal null handling, so whether the key appears
        // depends on its serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.deliverySessionId)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)

        writer.name("address")
        slapiDeliveryOptionsAddressAdapter.toJson(writer, value.address)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SlapiDeliveryOptionsRequest)"
}
