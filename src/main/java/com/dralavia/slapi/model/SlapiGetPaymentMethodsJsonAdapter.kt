/*
 * Converts SlapiGetPaymentMethods to and from a JSON object with six capitalised keys, such as
 * "ClientId" and "Email". fromJson reads the object once and matches each key against the
 * precomputed options. It stores each value in a local and builds the object only after the
 * closing brace, so keys may come in any order. toJson writes the same six keys back in a fixed
 * order. Every field is required and non-null in both directions, and one shared String adapter
 * handles all of them.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class SlapiGetPaymentMethodsJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiGetPaymentMethods>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>

    init {
        val names = arrayOf(
            "ClientId",
            "Brand",
            "UserToken",
            "StoreId",
            "Name",
            "Email"
        )
        // The order of names fixes the indexes fromJson uses: selectName returns 0 for "ClientId"
        // through 5 for "Email". Reordering this array without changing the when branches would
        // store values in the wrong fields.
        options = JsonReader.Options.of(*names)
        stringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "ClientId"
        )
    }

    override fun fromJson(reader: JsonReader): SlapiGetPaymentMethods {
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var storeId: String? = null
        var name: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            // An unknown key, say "Phone", gives -1, and both its name and its value are skipped,
            // so extra fields are tolerated. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key fails at once, with the reader's path, instead of
                // waiting for the missing-property check below.
                0 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ClientId", "ClientId", reader)

                1 -> brand = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("Brand", "Brand", reader)

                2 -> userToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("UserToken", "UserToken", reader)

                3 -> storeId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("StoreId", "StoreId", reader)

                4 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("Name", "Name", reader)

                5 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("Email", "Email", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and raises missingProperty here. The
        // checks run in argument order, so if both ClientId and Email are absent, the error names
        // ClientId.
        return SlapiGetPaymentMethods(
            clientId
                ?: throw Util.missingProperty(
                    "ClientId",
                    "ClientId",
                    reader
                ),
            brand
                ?: throw Util.missingProperty(
                    "Brand",
                    "Brand",
                    reader
                ),
            userToken
                ?: throw Util.missingProperty(
                    "UserToken",
                    "UserToken",
                    reader
                ),
            storeId
                ?: throw Util.missingProperty(
                    "StoreId",
                    "StoreId",
                    reader
                ),
            name
                ?: throw Util.missingProperty(
                    "Name",
                    "Name",
                    reader
                ),
            email
                ?: throw Util.missingProperty(
                    "Email",
                    "Email",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiGetPaymentMethods?) {
        // A null value fails with NullPointerException, so callers that must write null need the
        // adapter wrapped with nullSafe().
        val nnValue = Objects.requireNonNull<SlapiGetPaymentMethods>(
            value, "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, nnValue.clientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, nnValue.brand)
        writer.name("UserToken")
        stringAdapter.toJson(writer, nnValue.userToken)
        writer.name("StoreId")
        stringAdapter.toJson(writer, nnValue.storeId)
        writer.name("Name")
        stringAdapter.toJson(writer, nnValue.name)
        writer.name("Email")
        stringAdapter.toJson(writer, nnValue.email)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SlapiGetPaymentMethods)"
    }
}
