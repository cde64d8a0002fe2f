/*
 * Converts SlapiCreateBasket to and from a JSON object whose six keys match the constructor
 * parameter names exactly, including capitals. fromJson reads the object in one pass, matches each
 * key to a position in options, and keeps each value in a local nullable slot. After the object
 * closes it checks every slot and builds the instance. toJson writes all six keys in a fixed
 * order. Both directions share the String and Boolean adapters fetched from the Moshi given at
 * construction. Every property is required, so a missing key and an explicit JSON null are both
 * rejected.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SlapiCreateBasketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiCreateBasket>() {
    /**
     * Each key's position here is the index that selectName returns, so "ClientId" is 0 and
     * "IsTransferable" is 5. Reordering or inserting a key shifts these indices, and the when
     * branches in fromJson must then be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ClientId", "Brand", "UserToken",
        "StoreId", "Currency", "IsTransferable"
    )

    /**
     * The "ClientId" label only goes into the Moshi lookup. This one adapter then reads and writes
     * ClientId, Brand, UserToken, StoreId and Currency alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "ClientId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "IsTransferable")

    override fun toString(): String = "GeneratedJsonAdapter(SlapiCreateBasket)"

    override fun fromJson(reader: JsonReader): SlapiCreateBasket {
        reader.beginObject()

        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var storeId: String? = null
        var currency: String? = null
        var isTransferable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For a key that is not in options, selectName returns -1 and does not consume
                    // the name. The name therefore has to be skipped before its value. For
                    // example, "Extra": {"a": 1} is dropped whole and parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one. The adapter
                    // returns null for a JSON null, so "ClientId": null fails here, partway
                    // through the object, instead of leaving the slot empty.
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
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull(
                            "Currency", "Currency",
                            reader
                        )
                    }
                }
                5 -> {
                    isTransferable = booleanAdapter.fromJson(reader)
                    if (isTransferable == null) {
                        throw Util.unexpectedNull(
                            "IsTransferable", "IsTransferable",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after the whole object has been consumed. The checks run
        // in constructor order, so when both Brand and Currency are absent, the error names Brand.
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
        if (currency == null) {
            throw Util.missingProperty("Currency",
                "Currency", reader)
        }
        if (isTransferable == null) {
            throw Util.missingProperty("IsTransferable", "IsTransferable", reader)
        }
        return SlapiCreateBasket(
            ClientId = clientId,
            Brand = brand,
            UserToken = userToken,
            StoreId = storeId,
            Currency = currency,
            IsTransferable = isTransferable
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiCreateBasket?) {
        // A null top-level value fails at once rather than writing JSON null. Callers that need
        // null output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // None of the properties is nullable, so all six keys are written every time, in the same
        // order that fromJson's options list them.
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, value.ClientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value.Brand)
        writer.name("UserToken")
        stringAdapter.toJson(writer, value.UserToken)
        writer.name("StoreId")
        stringAdapter.toJson(writer, value.StoreId)
        writer.name("Currency")
        stringAdapter.toJson(writer, value.Currency)
        writer.name("IsTransferable")
        booleanAdapter.toJson(writer, value.IsTransferable)
        writer.endObject()
    }
}
