/*
 * Reads and writes SlapiAddWishlistItem as a JSON object keyed by the property names themselves.
 * Six fields go through a non-null String adapter that throws on absent or null values. storeId
 * goes through a nullable adapter, so it may be missing or null and then stays null. fromJson
 * dispatches on the key's index in options, and toJson writes all seven keys in that same order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SlapiAddWishlistItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiAddWishlistItem>() {
    /**
     * The branch numbers below are positions in this list, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId",
    "brand", "userToken", "articleNo", "season", "countryCode", "storeId")

    /**
     * Serves the six required fields; each branch checks its fromJson result for null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
    emptySet(), "clientId")

    /**
     * Uses the same String type, but its result is taken as is, so JSON null is accepted for
     * storeId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "storeId")

    override fun fromJson(reader: JsonReader): SlapiAddWishlistItem {
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var articleNo: String? = null
        var season: String? = null
        var countryCode: String? = null
        // storeId gets no presence check: an absent key and an explicit null both end as null.
        var storeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // For a required key, a JSON null fails right here rather than at construction.
                0 -> {
                    clientId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("clientId", "clientId", reader)
                }
                1 -> {
                    brand = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("brand", "brand", reader)
                }
                2 -> {
                    userToken = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("userToken", "userToken", reader)
                }
                3 -> {
                    articleNo = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("articleNo", "articleNo", reader)
                }
                4 -> {
                    season = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("season", "season", reader)
                }
                5 -> {
                    countryCode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("countryCode", "countryCode", reader)
                }
                6 -> {
                    // There is no throw here: a null value just leaves storeId null, and a
                    // repeated key overwrites the earlier value.
                    storeId = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required fields are checked in constructor order, so the first missing one is the one
        // reported. For example, a body with only clientId fails on brand.
        return SlapiAddWishlistItem(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId",
                reader), brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
            articleNo = articleNo ?: throw Util.missingProperty("articleNo", "articleNo", reader),
            season = season ?: throw Util.missingProperty("season", "season", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            storeId = storeId)
    }

    /**
     * The output always has all seven keys, in options order.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiAddWishlistItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("userToken")
        stringAdapter.toJson(writer, value_.userToken)
        writer.name("articleNo")
        stringAdapter.toJson(writer, value_.articleNo)
        writer.name("season")
        stringAdapter.toJson(writer, value_.season)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("storeId")
        // A null storeId goes through the nullable adapter; whether the key then appears depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.storeId)
        writer.endObject()
    }

    /**
     * Names the model in debugging output; 46 only presizes the builder.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SlapiAddWishlistItem").append(')')
    }
}
