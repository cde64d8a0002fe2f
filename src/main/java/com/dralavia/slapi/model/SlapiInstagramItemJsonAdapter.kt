/*
 * Converts SlapiInstagramItem to and from a JSON object with Moshi, using one string adapter for
 * all four properties. fromJson reads keys in any order and skips unknown keys. It throws when a
 * value is JSON null or a key is missing. toJson writes all four in a fixed order and rejects a
 * null item unless the adapter is wrapped with nullSafe().
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiInstagramItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiInstagramItem>() {
    /**
     * Positions 0 to 3 in this list are the case labels in fromJson, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleNo",
            "instagramUserName", "instagramImageUrl", "datePublished")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "articleNo")

    /**
     * Capacity 44 covers the 40 characters of GeneratedJsonAdapter(SlapiInstagramItem).
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SlapiInstagramItem")
                append(')')
    }


    /**
     * A null local means the key has not been seen; a later duplicate key replaces an earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): SlapiInstagramItem {
        var articleNo: String? = null
        var instagramUserName: String? = null
        var instagramImageUrl: String? = null
        var datePublished: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader on the next name, so
                    // extra keys do not break parsing.
                    reader.skipValue()
                }
                0 -> {
                    // For {"articleNo": null} this throws at once, while a missing articleNo is
                    // only caught after endObject.
                    articleNo = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("articleNo", "articleNo", reader)
                }
                1 -> {
                    instagramUserName = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("instagramUserName", "instagramUserName", reader)
                }
                2 -> {
                    instagramImageUrl = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("instagramImageUrl", "instagramImageUrl", reader)
                }
                3 -> {
                    datePublished = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("datePublished", "datePublished", reader)
                }
            }
        }
        reader.endObject()
        // Values are checked in declaration order, so if articleNo and datePublished are both
        // absent, the error names articleNo.
        return SlapiInstagramItem(
                articleNo = articleNo ?: throw Util.missingProperty("articleNo", "articleNo", reader),
                instagramUserName = instagramUserName ?: throw Util.missingProperty("instagramUserName", "instagramUserName", reader),
                instagramImageUrl = instagramImageUrl ?: throw Util.missingProperty("instagramImageUrl", "instagramImageUrl", reader),
                datePublished = datePublished ?: throw Util.missingProperty("datePublished", "datePublished", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiInstagramItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("articleNo")
        stringAdapter.toJson(writer, value.articleNo)
        writer.name("instagramUserName")
        stringAdapter.toJson(writer, value.instagramUserName)
        writer.name("instagramImageUrl")
        stringAdapter.toJson(writer, value.instagramImageUrl)
        writer.name("datePublished")
        stringAdapter.toJson(writer, value.datePublished)
        writer.endObject()
    }
}
