/*
 * Reads and writes SlapiDelivery, a required sessionId plus an optional nested selectedDelivery
 * object. The nested value is delegated in both directions to an adapter that Moshi supplies for
 * SlapiDeliveryInfo, so any validation of the nested fields happens there. Only sessionId is
 * checked for absence or null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SlapiDeliveryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiDelivery>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionId", "selectedDelivery"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sessionId")

    private val nullableSlapiDeliveryInfoAdapter: JsonAdapter<SlapiDeliveryInfo?> =
        moshi.adapter(SlapiDeliveryInfo::class.java, emptySet(),
        "selectedDelivery")

    override fun toString(): String = "GeneratedJsonAdapter(SlapiDelivery)"

    override fun fromJson(reader: JsonReader): SlapiDelivery {
        reader.beginObject()

        var sessionId: String? = null
        var selectedDelivery: SlapiDeliveryInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        throw Util.unexpectedNull(
                            "sessionId", "sessionId", reader)
                    }
                }
                // The nested value is accepted as null or absent, and both leave selectedDelivery
                // as null. A failure inside the nested object propagates out of this call.
                1 -> selectedDelivery = nullableSlapiDeliveryInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (sessionId == null) {
            throw Util.missingProperty("sessionId", "sessionId", reader)
        }
        return SlapiDelivery(
            sessionId = sessionId,
            selectedDelivery = selectedDelivery
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiDelivery?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("selectedDelivery")
        // The nested object, or a null, is written through the same delegated adapter that
        // fromJson uses.
        nullableSlapiDeliveryInfoAdapter.toJson(writer, value.selectedDelivery)
        writer.endObject()
    }
}
