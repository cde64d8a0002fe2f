/*
 * Maps SlapiDeleteBasketItem to and from a JSON object with five capitalised keys and one
 * lower-camel key, itemRowPosition. Reading fills six local nullable slots from a single pass over
 * the object, then checks each slot and constructs the instance. Writing emits every key in one
 * fixed order. A shared String adapter handles the five text fields and an Int adapter handles the
 * row position, both resolved from the supplied Moshi when the adapter is created. No field
 * accepts null or may be omitted.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SlapiDeleteBasketItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiDeleteBasketItem>() {
    /**
     * selectName reports a match by its position in this list, so itemRowPosition is 4 and Country
     * is 5. The numbered branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ClientId", "Brand", "UserToken",
        "StoreId", "itemRowPosition", "Country"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "ClientId")

    /**
     * javaPrimitiveType gives the primitive int class. Int always has one, so the !! cannot throw.
     * Moshi reads through nextInt, so a value such as 1.5, or one outside the Int range, is
     * rejected rather than rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "itemRowPosition")

    override fun toString(): String = "GeneratedJsonAdapter(SlapiDeleteBasketItem)"

    override fun fromJson(reader: JsonReader): SlapiDeleteBasketItem {
        reader.beginObject()

        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var storeId: String? = null
        var itemRowPosition: Int? = null
        var country: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key yields -1 with its name still unread. Both the name and
                    // its value are skipped, and any nested structure is skipped with the value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A duplicate key simply replaces the slot, so the last occurrence wins. A
                    // JSON null is caught here while parsing is still inside the object.
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) {
                        throw Util.unexpectedNull(
                            "ClientId", "ClientId",
                            reader
                        )
                    }
                }
                1 -> {
                    brand = stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull(
                            "Brand", "Brand",
                            reader
                        )
                    }
                }
                2 -> {
                    userToken = stringAdapter.fromJson(reader)
                    if (userToken == null) {
                        throw Util.unexpectedNull(
                            "UserToken", "UserToken",
                            reader
                        )
                    }
                }
                3 -> {
                    storeId = stringAdapter.fromJson(reader)
                    if (storeId == null) {
                        throw Util.unexpectedNull(
                            "StoreId", "StoreId",
                            reader
                        )
                    }
                }
                4 -> {
                    // A JSON null for the row position fails at this point. A missing row position
                    // is caught after endObject, so the two failures raise different errors.
                    itemRowPosition = intAdapter.fromJson(reader)
                    if (itemRowPosition == null) {
                        throw Util.unexpectedNull(
                            "itemRowPosition", "itemRowPosition",
                            reader
                        )
                    }
                }
                5 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        throw Util.unexpectedNull(
                            "Country", "Country",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // These checks follow constructor order and stop at the first gap. For example, if only
        // UserToken and Country are absent, the error names UserToken.
        if (clientId == null) {
            throw Util.missingProperty("ClientId",
                "ClientId", reader)
        }
        if (brand == null) {
            throw Util.missingProperty("Brand",
                "Brand", reader)
        }
        if (userToken == null) {
            throw Util.missingProperty("UserToken",
                "UserToken", reader)
        }
        if (storeId == null) {
            throw Util.missingProperty("StoreId",
                "StoreId", reader)
        }
        if (itemRowPosition == null) {
            throw Util.missingProperty("itemRowPosition", "itemRowPosition", reader)
        }
        if (country == null) {
            throw Util.missingProperty("Country",
                "Country", reader)
        }
        return SlapiDeleteBasketItem(
            ClientId = clientId,
            Brand = brand,
            UserToken = userToken,
            StoreId = storeId,
            itemRowPosition = itemRowPosition,
            Country = country
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiDeleteBasketItem?) {
        // There is no null output path, so null must be handled by a nullSafe() wrapper around
        // this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written, and itemRowPosition appears as a JSON number.
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, value.ClientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value.Brand)
        writer.name("UserToken")
        stringAdapter.toJson(writer, value.UserToken)
        writer.name("StoreId")
        stringAdapter.toJson(writer, value.StoreId)
        writer.name("itemRowPosition")
        intAdapter.toJson(writer, value.itemRowPosition)
        writer.name("Country")
        stringAdapter.toJson(writer, value.Country)
        writer.endObject()
    }
}
