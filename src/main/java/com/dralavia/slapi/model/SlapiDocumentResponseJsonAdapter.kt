/*
 * Parses and writes SlapiDocumentResponse<T> as an object with a single required value array. Each
 * element is read through the SlapiDocument adapter that Moshi resolves for types[0]. There is no
 * totalCount key here, so such a key in the input is skipped as unknown.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Type

class SlapiDocumentResponseJsonAdapter<T>(
    moshi: Moshi, types: Array<Type>
) : JsonAdapter<SlapiDocumentResponse<T>>() {                       // ⚠️ no `?` → non-nullable

    /**
     * This must come before the adapter property, whose initializer indexes types[0].
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * The List<SlapiDocument<T>> type is built at runtime, since T is known only through types.
     */
    private val listOfSlapiDocumentOfTNullableAnyAdapter: JsonAdapter<List<SlapiDocument<T>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(SlapiDocument::class.java, types[0])
            ),
            emptySet(),
            "value"
        )

    override fun fromJson(reader: JsonReader): SlapiDocumentResponse<T> {
        reader.beginObject()
        var value: List<SlapiDocument<T>>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The order of branches in this when does not matter; only the index that
                // selectName returns does.
                0  -> value = listOfSlapiDocumentOfTNullableAnyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A missing value fails with missingProperty, for example for {} or {"totalCount":3}.
        return SlapiDocumentResponse(
            value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * A null response is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiDocumentResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        listOfSlapiDocumentOfTNullableAnyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString() =
        "GeneratedJsonAdapter(SlapiDocumentResponse)"
}
