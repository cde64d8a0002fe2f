/*
 * Converts SlapiPaymentProviderSetting to and from a JSON object using Moshi's streaming reader
 * and writer. fromJson matches each key against a fixed Options table and stores the value in a
 * local by its matched index. It builds the object only after the whole JSON object has been read.
 * toJson writes the three keys in a fixed order. Only name is required: an explicit null or a
 * missing key both fail, while enabledFrom and disabledAt may be null or absent.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiPaymentProviderSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiPaymentProviderSetting>() {
    /**
     * The position of each name in this list is the index selectName returns, so the list must
     * line up with branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "enabledFrom",
            "disabledAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "enabledFrom")

    public override fun fromJson(reader: JsonReader): SlapiPaymentProviderSetting {
        var name: String? = null
        var enabledFrom: String? = null
        var disabledAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for name fails here at once, while a name key that never
                // appears is caught only after the loop ends.
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                1 -> enabledFrom = nullableStringAdapter.fromJson(reader)
                2 -> disabledAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SlapiPaymentProviderSetting(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                enabledFrom = enabledFrom,
                disabledAt = disabledAt)
    }

    public override fun toJson(writer: JsonWriter, value_: SlapiPaymentProviderSetting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("enabledFrom")
        nullableStringAdapter.toJson(writer, value_.enabledFrom)
        writer.name("disabledAt")
        nullableStringAdapter.toJson(writer, value_.disabledAt)
        writer.endObject()
    }

    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("SlapiPaymentProviderSetting")
                    .append(')')
        }
}
