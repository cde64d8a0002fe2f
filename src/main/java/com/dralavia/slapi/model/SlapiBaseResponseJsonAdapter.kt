package com.dralavia.slapi.model

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi

import moshiutil.Util

import java.lang.reflect.Type

/**
 * Generic adapter. types holds the argument for T, e.g. [List<X>] for SlapiBaseResponse<List<X>>.
 */
class SlapiBaseResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
        JsonAdapter<SlapiBaseResponse<T>>() {
    init {
        // Exactly one type argument is accepted because the class has one type parameter, T.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("status",
    "error", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
    emptySet(), "status")

    /**
     * Built from types[0]. Despite its name, a null it returns for result is rejected below.
     */
    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0],
    emptySet(), "result")

    override fun fromJson(reader: JsonReader): SlapiBaseResponse<T> {
        var status: String? = null
        var error: String? = null
        var result: T? = null
        reader.b()
        while (reader.f()) {
            when (reader.t(options)) {
                -1 -> {
                    reader.v()
                    reader.y()
                }
                0 -> {
                    status = stringAdapter.fromJson(reader) ?:
                            throw Util.o("status", "status", reader)
                }
                1 -> {
                    error = stringAdapter.fromJson(reader) ?:
                            throw Util.o("error", "error", reader)
                }
                2 -> {
                    // A JSON null result throws here, so a response without a result payload fails
                    // to parse.
                    result = tNullableAnyAdapter.fromJson(reader) ?:
                            throw Util.o("result", "result", reader)
                }
            }
        }
        reader.d()
        // status, error and result are all required, and a missing one throws.
        return SlapiBaseResponse<T>(
            status = status ?: throw Util.h("status", "status", reader),
            error = error ?: throw Util.h("error", "error", reader), result = result ?: throw Util.h("result", "result", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SlapiBaseResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.g("status")
        stringAdapter.toJson(writer, value_.status)
        writer.g("error")
        stringAdapter.toJson(writer, value_.error)
        writer.g("result")
        tNullableAnyAdapter.toJson(writer, value_.result)
        writer.e()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SlapiBaseResponse").append(')')
    }
}
