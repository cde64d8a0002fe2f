/*
 * Maps SlapiImagePerson to and from a JSON object with two keys, name and type, both nullable
 * strings read by one shared adapter. fromJson never throws for missing or null keys, so an empty
 * object {} gives SlapiImagePerson(null, null). toJson writes both keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class SlapiImagePersonJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiImagePerson>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        val names = arrayOf("name", "type")
        options = JsonReader.Options.of(*names)
        val emptySet = emptySet<Annotation>()
        nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet, "name"
        )
    }

    override fun fromJson(reader: JsonReader): SlapiImagePerson {
        reader.beginObject()
        var name: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            // Keys other than name and type return -1 and are skipped with their values, so person
            // objects with extra fields still parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SlapiImagePerson(name, type)
    }

    override fun toJson(writer: JsonWriter, value: SlapiImagePerson?) {
        // Only a null SlapiImagePerson is refused here; its null fields are passed on to the
        // nullable adapter.
        val nnValue = Objects.requireNonNull<SlapiImagePerson>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, nnValue.name)
        writer.name("type")
        nullableStringAdapter.toJson(writer, nnValue.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SlapiImagePerson)"
    }
}
