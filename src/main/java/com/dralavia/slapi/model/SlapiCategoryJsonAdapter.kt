/*
 * Converts SlapiCategory to and from a JSON object with the keys name, code and subCategories.
 * fromJson reads the object one key at a time and stores each value in a nullable local. It builds
 * the category only after endObject, and only when both required strings were found. subCategories
 * is optional, and its list goes through an adapter taken from the same Moshi instance. toJson
 * writes the three keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiCategory>() {
    /**
     * The position of each name here is the index that fromJson branches on: 0 is name, 1 is code
     * and 2 is subCategories.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "code", "subCategories")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Each element is decoded by the adapter this Moshi instance holds for SlapiCategory, so
     * nested categories are read the same way at every depth.
     */
    private val nullableListOfSlapiCategoryAdapter: JsonAdapter<List<SlapiCategory>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SlapiCategory::class.java), emptySet(), "subCategories")

    override fun fromJson(reader: JsonReader): SlapiCategory {
        reader.beginObject()
        var name: String? = null
        var code: String? = null
        var subCategories: List<SlapiCategory>? = null
        while (reader.hasNext()) {
            // An unlisted key gives -1, and the key and its value are skipped. For example,
            // {"name":"A","code":"1","extra":5} still yields SlapiCategory("A","1",null).
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            // If subCategories is absent or JSON null, it stays null and is passed
                            // to the constructor as null.
                            subCategories = this.nullableListOfSlapiCategoryAdapter.fromJson(reader)
                        }
                    } else {
                        val tmp = this.stringAdapter.fromJson(reader)
                        // A JSON null for code fails here at once, while an absent code fails
                        // later in the missing-property checks.
                        if (tmp == null) {
                            throw Util.unexpectedNull("code", "code", reader)
                        }
                        code = tmp
                    }
                } else {
                    val tmp2 = this.stringAdapter.fromJson(reader)
                    if (tmp2 == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    name = tmp2
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // name is checked before code, so an object that lacks both reports name as missing.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (code != null) {
            return SlapiCategory(name, code, subCategories)
        }
        throw Util.missingProperty("code", "code", reader)
    }

    override fun toJson(writer: JsonWriter, value: SlapiCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("subCategories")
        // A null list is written as a JSON null, and a writer with serializeNulls off drops the
        // subCategories key entirely.
        this.nullableListOfSlapiCategoryAdapter.toJson(writer, value.subCategories)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SlapiCategory)"
    }
}
