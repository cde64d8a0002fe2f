/*
 * Adapts the generic SlapiDiscoverResultResponse for a concrete element type supplied as types[0].
 * It builds a List<SlapiDocument<T>> delegate from that type. fromJson requires value but
 * tolerates a missing or null totalCount, and toJson writes both keys.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Type

class SlapiDiscoverResultResponseJsonAdapter<T>(
    moshi: Moshi, types: Array<Type>
) : JsonAdapter<SlapiDiscoverResultResponse<T>>() {

    /**
     * This runs before the property initializers below, so a wrong type count fails with this
     * message instead of an index error on types[0]. For example, SlapiDiscoverResultResponse<Foo>
     * must arrive as an array holding only Foo.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("value", "totalCount")

    /* ───── adapters ─────────────────────────────────────── */
    private val listOfSlapiDocumentOfTNullableAnyAdapter: JsonAdapter<List<SlapiDocument<T>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(SlapiDocument::class.java, types[0])),
            emptySet(), "value")
    /**
     * Uses the boxed Integer type so the adapter can return null for totalCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "totalCount"
    )

    override fun fromJson(reader: JsonReader): SlapiDiscoverResultResponse<T> {
        reader.beginObject()
        var value: List<SlapiDocument<T>>? = null
        var totalCount: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()      // drop name
                    reader.skipValue()     // skip value
                }
                // value may not be null, but an empty array is accepted and yields an empty list.
                0 -> value = listOfSlapiDocumentOfTNullableAnyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                // An explicit null and an absent key both leave totalCount null.
                1 -> totalCount = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SlapiDiscoverResultResponse(
            value = value
                ?: throw Util.missingProperty("value__", "value", reader),
            totalCount = totalCount
        )
    }

    /**
     * Writes value and then totalCount. A null response object is refused with
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, data: SlapiDiscoverResultResponse<T>?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("value")
        listOfSlapiDocumentOfTNullableAnyAdapter.toJson(writer, data.value)

        writer.name("totalCount")
        nullableIntAdapter.toJson(writer, data.totalCount)
        writer.endObject()
    }

    override fun toString() =
        "GeneratedJsonAdapter(SlapiDiscoverResultResponse)"
}
