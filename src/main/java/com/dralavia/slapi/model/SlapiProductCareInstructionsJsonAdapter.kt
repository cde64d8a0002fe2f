/*
 * Converts SlapiProductCareInstructions to and from a JSON object with Moshi. fromJson reads keys
 * in any order and routes each through a fixed Options table into one of five locals. It builds
 * the object once the JSON object ends, so a repeated key keeps its last value. toJson writes all
 * five keys in one fixed order. Every field is optional, so no input key is required and an empty
 * object yields all nulls.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlapiProductCareInstructionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiProductCareInstructions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("washing", "dryCleaning",
            "ironing", "bleach", "drying")

    /**
     * One nullable adapter serves all five fields; the washing label only appears in lookup error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "washing")

    public override fun fromJson(reader: JsonReader):
        SlapiProductCareInstructions {
        var washing: String? = null
        var dryCleaning: String? = null
        var ironing: String? = null
        var bleach: String? = null
        var drying: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed, so a key
            // such as "tumble" lands in the skip branch.
            when (reader.selectName(options)) {
                0 -> washing = nullableStringAdapter.fromJson(reader)
                1 -> dryCleaning = nullableStringAdapter.fromJson(reader)
                2 -> ironing = nullableStringAdapter.fromJson(reader)
                3 -> bleach = nullableStringAdapter.fromJson(reader)
                4 -> drying = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name was already skipped above, so this drops just its value, nested
                    // objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SlapiProductCareInstructions(
                washing = washing,
                dryCleaning = dryCleaning,
                ironing = ironing,
                bleach = bleach,
                drying = drying)
    }

    public override fun toJson(writer: JsonWriter, value_: SlapiProductCareInstructions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("washing")
        nullableStringAdapter.toJson(writer, value_.washing)
        writer.name("dryCleaning")
        nullableStringAdapter.toJson(writer, value_.dryCleaning)
        writer.name("ironing")
        nullableStringAdapter.toJson(writer, value_.ironing)
        writer.name("bleach")
        nullableStringAdapter.toJson(writer, value_.bleach)
        writer.name("drying")
        nullableStringAdapter.toJson(writer, value_.drying)
        writer.endObject()
    }

    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("SlapiProductCareInstructions")
                    .append(')')
        }
}
