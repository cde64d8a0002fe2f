/*
 * Reads and writes SlapiBaseResponse<T> for one concrete T, which Moshi passes in types. status
 * and error use a String adapter, while result uses the adapter Moshi resolves for that type
 * argument. fromJson matches keys by their index in options and builds the object after endObject.
 * toJson writes status, error and result in that order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

class SlapiBaseResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
        JsonAdapter<SlapiBaseResponse<T>>() {
    init {
        // Exactly one type argument is required because the class has only T; for example, passing
        // two types fails here with IllegalArgumentException.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("status",
    "error", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
    emptySet(), "status")

    /**
     * Looked up from types[0], so how result is decoded depends entirely on the T the caller asked
     * for.
     */
    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0],
    emptySet(), "result")

    override fun fromJson(reader: JsonReader): SlapiBaseResponse<T> {
        var status: String? = null
        var error: String? = null
        var result: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    error = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("error", "error", reader)
                }
                2 -> {
                    // A JSON null for result throws at once, and the missingProperty check below
                    // rejects an absent one, so every parsed response carries a result.
                    result = tNullableAnyAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("result", "result", reader)
                }
            }
        }
        reader.endObject()
        // Fields are checked in the order status, error, result, so the first absent one is
        // reported.
        return SlapiBaseResponse<T>(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            error = error ?: throw Util.missingProperty("error", "error", reader), result = result ?: throw Util.missingProperty("result", "result", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SlapiBaseResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("result")
        // result is passed directly to the adapter for T.
        tNullableAnyAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SlapiBaseResponse").append(')')
    }
}
