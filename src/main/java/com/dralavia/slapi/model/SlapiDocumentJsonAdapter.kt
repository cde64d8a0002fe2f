/*
 * Handles the one-key document wrapper for any payload type given in types[0]. The payload is
 * delegated to the adapter Moshi returns for that type, and unknown keys are skipped.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Type

/**
 * Generic adapter for "{ document: T }" wrappers.
 */
class SlapiDocumentJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<SlapiDocument<T>>() {

    /**
     * This check comes first because the initializer of tNullableAnyAdapter reads types[0].
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options = JsonReader.Options.of("document")
    private val tNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "document")

    override fun fromJson(reader: JsonReader): SlapiDocument<T> {
        reader.beginObject()
        var document: T? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // The payload must be non-null even though the delegate is typed T?, so
                // "document": null throws.
                0  -> document = tNullableAnyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("document", "document", reader)
            }
        }
        reader.endObject()

        // An object without a document key, such as {}, fails here with missingProperty.
        return SlapiDocument(document ?: throw Util.missingProperty("document", "document", reader))
    }

    override fun toJson(writer: JsonWriter, value: SlapiDocument<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("document")
        // Writes the payload through the same delegate that is used for reading.
        tNullableAnyAdapter.toJson(writer, value.document)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SlapiDocument)"
}
