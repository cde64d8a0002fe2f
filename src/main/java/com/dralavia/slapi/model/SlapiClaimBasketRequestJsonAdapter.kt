/*
 * Reads and writes SlapiClaimBasketRequest as a JSON object with the capitalized keys ClientId,
 * Brand, UserToken and BasketId, all of which must be non-null strings. fromJson records each
 * matched value in a nullable local and skips any other key. After endObject it checks that all
 * four were seen and throws for the first one that is absent. toJson writes the keys in the same
 * order from the value's properties.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiClaimBasketRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiClaimBasketRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserToken", "BasketId")
    /**
     * One String adapter serves all four fields, and the field name passed here only labels lookup
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ClientId")

    override fun fromJson(reader: JsonReader): SlapiClaimBasketRequest {
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var basketId: String? = null
        // Each match assigns again, so if a key appears twice the last value wins.
        while (reader.hasNext()) {
            // Matching is case-sensitive. A key spelled clientId returns -1 and is skipped, and
            // the object then fails with ClientId missing.
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                val tmp = this.stringAdapter.fromJson(reader)
                                // A JSON null for a required key is rejected here, before the rest
                                // of the object is read.
                                if (tmp == null) {
                                    throw Util.unexpectedNull("BasketId", "BasketId", reader)
                                }
                                basketId = tmp
                            }
                        } else {
                            val tmp2 = this.stringAdapter.fromJson(reader)
                            if (tmp2 == null) {
                                throw Util.unexpectedNull("UserToken", "UserToken", reader)
                            }
                            userToken = tmp2
                        }
                    } else {
                        val tmp3 = this.stringAdapter.fromJson(reader)
                        if (tmp3 == null) {
                            throw Util.unexpectedNull("Brand", "Brand", reader)
                        }
                        brand = tmp3
                    }
                } else {
                    val tmp4 = this.stringAdapter.fromJson(reader)
                    if (tmp4 == null) {
                        throw Util.unexpectedNull("ClientId", "ClientId", reader)
                    }
                    clientId = tmp4
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        // The object is consumed completely before any required field is checked.
        reader.endObject()
        // The checks run in declaration order, so {"ClientId":"c","BasketId":"b"} fails on Brand,
        // the first gap.
        if (clientId == null) {
            throw Util.missingProperty("ClientId", "ClientId", reader)
        }
        if (brand == null) {
            throw Util.missingProperty("Brand", "Brand", reader)
        }
        if (userToken == null) {
            throw Util.missingProperty("UserToken", "UserToken", reader)
        }
        if (basketId != null) {
            return SlapiClaimBasketRequest(clientId, brand, userToken, basketId)
        }
        throw Util.missingProperty("BasketId", "BasketId", reader)
    }

    override fun toJson(writer: JsonWriter, value: SlapiClaimBasketRequest?) {
        // A null value is refused rather than written as JSON null; callers that need to write
        // null must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClientId")
        this.stringAdapter.toJson(writer, value.ClientId)
        writer.name("Brand")
        this.stringAdapter.toJson(writer, value.Brand)
        writer.name("UserToken")
        this.stringAdapter.toJson(writer, value.UserToken)
        writer.name("BasketId")
        this.stringAdapter.toJson(writer, value.BasketId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SlapiClaimBasketRequest)"
    }
}
