/*
 * Maps SlapiCreateAnonymousUser to and from a JSON object that holds two required strings under
 * the lowercase keys clientId and brand. fromJson reads both through one shared String adapter and
 * skips unknown keys. It constructs the value only when both keys are present and non-null. toJson
 * writes clientId and then brand.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiCreateAnonymousUserJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiCreateAnonymousUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")

    override fun fromJson(reader: JsonReader): SlapiCreateAnonymousUser {
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        while (reader.hasNext()) {
            // Index 0 is clientId and index 1 is brand, matching the order in options. A key that
            // differs only in case, such as ClientId, gives -1 and is skipped.
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        val tmp = this.stringAdapter.fromJson(reader)
                        // An explicit null for brand throws here, while leaving brand out throws
                        // only after endObject.
                        if (tmp == null) {
                            throw Util.unexpectedNull("brand", "brand", reader)
                        }
                        brand = tmp
                    }
                } else {
                    val tmp2 = this.stringAdapter.fromJson(reader)
                    if (tmp2 == null) {
                        throw Util.unexpectedNull("clientId", "clientId", reader)
                    }
                    clientId = tmp2
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // With {"brand":"x"} the loop ends with clientId still null, so this first check throws
        // for clientId.
        if (clientId == null) {
            throw Util.missingProperty("clientId", "clientId", reader)
        }
        if (brand != null) {
            return SlapiCreateAnonymousUser(clientId, brand)
        }
        throw Util.missingProperty("brand", "brand", reader)
    }

    override fun toJson(writer: JsonWriter, value: SlapiCreateAnonymousUser?) {
        // Null is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        this.stringAdapter.toJson(writer, value.clientId)
        writer.name("brand")
        this.stringAdapter.toJson(writer, value.brand)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SlapiCreateAnonymousUser)"
    }
}
