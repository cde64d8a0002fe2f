/*
 * Translates SlapiDeliveryInfo to and from JSON. shippingMethod and price are required, while
 * carrier may be absent or null. fromJson collects the three values in one pass over the object
 * and validates only the two required slots before constructing the instance. toJson writes all
 * three keys in order. It uses separate adapters for required strings, nullable strings and
 * BigDecimal, and all of them are resolved from Moshi when this adapter is built.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.math.BigDecimal

class SlapiDeliveryInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiDeliveryInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shippingMethod", "carrier", "price"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "shippingMethod")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
        "carrier")

    /**
     * The BigDecimal lookup runs during construction, so a Moshi that cannot supply one fails when
     * this adapter is created, not on the first parse.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(),
        "price")

    override fun toString(): String = "GeneratedJsonAdapter(SlapiDeliveryInfo)"

    override fun fromJson(reader: JsonReader): SlapiDeliveryInfo {
        reader.beginObject()

        var shippingMethod: String? = null
        var carrier: String? = null
        var price: BigDecimal? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    shippingMethod = stringAdapter.fromJson(reader)
                    if (shippingMethod == null) {
                        throw Util.unexpectedNull(
                            "shippingMethod", "shippingMethod", reader)
                    }
                }
                // The carrier branch has no null check. A JSON null and a missing key both leave
                // carrier as null. A repeated key overwrites the slot, even with null.
                1 -> carrier = nullableStringAdapter.fromJson(reader)
                2 -> {
                    price = bigDecimalAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull(
                            "price", "price", reader)
                    }
                }
            }
        }
        reader.endObject()
        // carrier is deliberately left out of these checks. For example, {"shippingMethod": "x",
        // "price": 4.90} builds an instance with a null carrier.
        if (shippingMethod == null) {
            throw Util.missingProperty("shippingMethod", "shippingMethod", reader)
        }
        if (price == null) {
            throw Util.missingProperty("price", "price", reader)
        }
        return SlapiDeliveryInfo(
            shippingMethod = shippingMethod,
            carrier = carrier,
            price = price
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiDeliveryInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shippingMethod")
        stringAdapter.toJson(writer, value.shippingMethod)
        writer.name("carrier")
        // A null carrier is handed to the nullable adapter. What appears in the output then
        // depends on that adapter and on the writer's null settings.
        nullableStringAdapter.toJson(writer, value.carrier)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value.price)
        writer.endObject()
    }
}
