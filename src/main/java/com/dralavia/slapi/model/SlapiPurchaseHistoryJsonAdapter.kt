/*
 * Converts between JSON and SlapiPurchaseHistory, which pairs a required Int under totalAmount
 * with an optional list under result. Each element of result is read and written by the adapter
 * Moshi holds for SlapiPurchaseHistoryItem, so that type's field rules apply to every element. The
 * result value may be absent or JSON null; either case leaves it null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiPurchaseHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPurchaseHistory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totalAmount", "result")

    /**
     * Unlike the BigDecimal totalAmount of each item, this totalAmount is an Int, handled by
     * Moshi's adapter for the primitive int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalAmount")

    private val nullableListOfSlapiPurchaseHistoryItemAdapter: JsonAdapter<List<SlapiPurchaseHistoryItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SlapiPurchaseHistoryItem::class.java), emptySet(), "result")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SlapiPurchaseHistory").append(')')
    }

    /**
     * Example: {"totalAmount": 2, "result": null, "page": 1} skips page and returns
     * SlapiPurchaseHistory(2, null). {"result": []} throws missingProperty for totalAmount once
     * the object is closed.
     */
    override fun fromJson(reader: JsonReader): SlapiPurchaseHistory {
        reader.beginObject()
        var totalAmount: Int? = null
        var result: List<SlapiPurchaseHistoryItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> totalAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount", "totalAmount", reader)
                1 -> result = nullableListOfSlapiPurchaseHistoryItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SlapiPurchaseHistory(totalAmount ?: throw Util.missingProperty("totalAmount", "totalAmount", reader), result)
    }

    /**
     * Always writes both keys; a null result is written as a null value through the nullable list
     * adapter rather than being skipped here.
     */
    override fun toJson(writer: JsonWriter, value: SlapiPurchaseHistory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalAmount")
        intAdapter.toJson(writer, value.totalAmount)
        writer.name("result")
        nullableListOfSlapiPurchaseHistoryItemAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
