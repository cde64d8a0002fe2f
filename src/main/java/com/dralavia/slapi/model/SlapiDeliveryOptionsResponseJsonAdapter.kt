/*
 * Reads and writes SlapiDeliveryOptionsResponse as a two-key JSON object. widget is delegated to
 * Moshi's String adapter, and delivery to the adapter Moshi resolves for SlapiDelivery. fromJson
 * accepts the keys in any order and skips unknown ones, while toJson writes widget and then
 * delivery.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SlapiDeliveryOptionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlapiDeliveryOptionsResponse>() {

    /**
     * Index 0 is widget and index 1 is delivery, and the when in fromJson relies on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "widget",
        "delivery"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "widget")

    private val slapiDeliveryAdapter: JsonAdapter<SlapiDelivery> =
        moshi.adapter(SlapiDelivery::class.java, emptySet(), "delivery")

    override fun fromJson(reader: JsonReader): SlapiDeliveryOptionsResponse {
        reader.beginObject()

        var widget: String? = null
        var delivery: SlapiDelivery? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for either key throws here. An absent key throws only after
                // endObject, through missingProperty.
                0 -> widget = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widget", "widget", reader)

                1 -> delivery = slapiDeliveryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("delivery", "delivery", reader)
            }
        }

        reader.endObject()

        // Both values stay null until their key is seen. For example, {"widget":"w"} ends with
        // delivery missing and fails here.
        return SlapiDeliveryOptionsResponse(
            widget = widget ?: throw Util.missingProperty("widget", "widget", reader),
            delivery = delivery ?: throw Util.missingProperty("delivery", "delivery", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SlapiDeliveryOptionsResponse?
    ) {
        // Null input is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("widget")
        stringAdapter.toJson(writer, value.widget)

        writer.name("delivery")
        slapiDeliveryAdapter.toJson(writer, value.delivery)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SlapiDeliveryOptionsResponse)"
}
