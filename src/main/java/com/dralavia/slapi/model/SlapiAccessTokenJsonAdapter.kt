/*
 * Reads and writes SlapiAccessToken as a flat JSON object with seven snake_case string keys.
 * fromJson walks the object once, matches each key by its index in options and decodes the value
 * with one shared String adapter. It builds the token only after endObject. toJson writes the same
 * keys in the same fixed order, so the options list and the numbered when branches must stay in
 * step: index N in options is branch N.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SlapiAccessTokenJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiAccessToken>() {
    /**
     * The key order here defines the indices that selectName returns; reordering it without the
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token_type",
    "expires_in", "ext_expires_in", "expires_on", "not_before", "resource", "access_token")

    /**
     * One String adapter, looked up once, decodes and encodes all seven fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
    emptySet(), "tokenType")

    override fun fromJson(reader: JsonReader): SlapiAccessToken {
        // Locals start as null, so a null left after the loop means the key never appeared.
        var tokenType: String? = null
        var expiresIn: String? = null
        var extExpiresIn: String? = null
        var expiresOn: String? = null
        var notBefore: String? = null
        var resource: String? = null
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any key not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its whole value are skipped, so extra keys in the reply are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws at once. A key that appears twice keeps its last value, since
                // the branch just overwrites the local.
                0 -> {
                    tokenType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tokenType", "token_type", reader)
                }
                1 -> {
                    expiresIn = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                }
                2 -> {
                    extExpiresIn = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extExpiresIn", "ext_expires_in", reader)
                }
                3 -> {
                    expiresOn = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("expiresOn", "expires_on", reader)
                }
                4 -> {
                    notBefore = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("notBefore", "not_before", reader)
                }
                5 -> {
                    resource = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("resource", "resource", reader)
                }
                6 -> {
                    accessToken = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("accessToken", "access_token", reader)
                }
            }
        }
        reader.endObject()
        // Any local still null was absent, and the first such field in constructor order throws
        // missingProperty. For example, a body without access_token fails here after the whole
        // object has been read.
        return SlapiAccessToken(
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type",
                reader), expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in",
                reader), extExpiresIn = extExpiresIn ?: throw Util.missingProperty("extExpiresIn",
                "ext_expires_in", reader), expiresOn = expiresOn ?: throw Util.missingProperty("expiresOn",
                "expires_on", reader), notBefore = notBefore ?: throw Util.missingProperty("notBefore",
                "not_before", reader), resource = resource ?: throw Util.missingProperty("resource", "resource",
                reader), accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
                reader))
    }

    /**
     * Always writes all seven keys in options order, and refuses a null value instead of writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiAccessToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("expires_in")
        stringAdapter.toJson(writer, value_.expiresIn)
        writer.name("ext_expires_in")
        stringAdapter.toJson(writer, value_.extExpiresIn)
        writer.name("expires_on")
        stringAdapter.toJson(writer, value_.expiresOn)
        writer.name("not_before")
        stringAdapter.toJson(writer, value_.notBefore)
        writer.name("resource")
        stringAdapter.toJson(writer, value_.resource)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }

    /**
     * The capacity 46 only presizes the builder; the result is
     * GeneratedJsonAdapter(SlapiAccessToken).
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SlapiAccessToken").append(')')
    }
}
