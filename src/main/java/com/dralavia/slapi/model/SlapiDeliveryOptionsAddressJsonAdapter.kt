/*
 * Serialises SlapiDeliveryOptionsAddress as a flat JSON object of five strings, and parses it
 * back. Parsing walks the object once, routes each known key by its index in options into a local
 * nullable slot, and skips unknown keys. It then rejects any slot still empty before building the
 * instance. Writing emits the five keys in a fixed order. A single String adapter from the
 * supplied Moshi serves every field, and every field is required and non-null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SlapiDeliveryOptionsAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiDeliveryOptionsAddress>() {
    /**
     * The index returned by selectName follows this order, from name at 0 to countryCode at 4.
     * Moving a key here means renumbering the matching branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "addressLine1", "postalCode",
        "city", "countryCode"
    )

    /**
     * Every field is a String, so this single adapter covers all five properties in both
     * directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(SlapiDeliveryOptionsAddress)"

    override fun fromJson(reader: JsonReader): SlapiDeliveryOptionsAddress {
        reader.beginObject()

        var name: String? = null
        var addressLine1: String? = null
        var postalCode: String? = null
        var city: String? = null
        var countryCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves a name it does not recognise unread. Skipping the name and
                    // then the value discards the whole entry, such as "country": "SE" with its
                    // lower-case key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one. A JSON
                    // null fails immediately, before the remaining keys are read.
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name", "name", reader)
                    }
                }
                1 -> {
                    addressLine1 = stringAdapter.fromJson(reader)
                    if (addressLine1 == null) {
                        throw Util.unexpectedNull(
                            "addressLine1", "addressLine1", reader)
                    }
                }
                2 -> {
                    postalCode = stringAdapter.fromJson(reader)
                    if (postalCode == null) {
                        throw Util.unexpectedNull(
                            "postalCode", "postalCode", reader)
                    }
                }
                3 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) {
                        throw Util.unexpectedNull(
                            "city", "city", reader)
                    }
                }
                4 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw Util.unexpectedNull(
                            "countryCode", "countryCode", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the object has been fully consumed, in constructor order.
        // An object holding only "city" therefore fails with the error naming name.
        if (name == null) {
            throw Util.missingProperty("name",
                "name", reader)
        }
        if (addressLine1 == null) {
            throw Util.missingProperty("addressLine1", "addressLine1", reader)
        }
        if (postalCode == null) {
            throw Util.missingProperty("postalCode", "postalCode", reader)
        }
        if (city == null) {
            throw Util.missingProperty("city", "city", reader)
        }
        if (countryCode == null) {
            throw Util.missingProperty("countryCode", "countryCode", reader)
        }
        return SlapiDeliveryOptionsAddress(
            name = name,
            addressLine1 = addressLine1,
            postalCode = postalCode,
            city = city,
            countryCode = countryCode
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiDeliveryOptionsAddress?) {
        // Passing a null value throws. Callers must wrap the adapter with nullSafe() to write JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, in the same order as options.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("addressLine1")
        stringAdapter.toJson(writer, value.addressLine1)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }
}
