/*
 * Reads and writes the single-key object {"html": ...} using Moshi's String adapter, and skips any
 * other key on read.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiPurchaseHistoryReceiptJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPurchaseHistoryReceipt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("html")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "html")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SlapiPurchaseHistoryReceipt").append(')')
    }

    /**
     * An absent html throws missingProperty after the object closes, an explicit null throws
     * unexpectedNull at the key, and if html appears twice the last value wins. Example: {"html":
     * "<p>x</p>", "id": 7} gives a receipt holding <p>x</p>.
     */
    override fun fromJson(reader: JsonReader): SlapiPurchaseHistoryReceipt {
        reader.beginObject()
        var html: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html", reader)
            }
        }
        reader.endObject()
        return SlapiPurchaseHistoryReceipt(html ?: throw Util.missingProperty("html", "html", reader))
    }

    /**
     * Writes exactly one key; a null receipt throws NullPointerException unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SlapiPurchaseHistoryReceipt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("html")
        stringAdapter.toJson(writer, value.html)
        writer.endObject()
    }
}
