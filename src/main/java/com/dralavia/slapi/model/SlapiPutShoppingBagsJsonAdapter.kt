/*
 * Converts SlapiPutShoppingBags to and from a JSON object whose keys are the capitalised property
 * names, such as ClientId and ShoppingBagQuantity. The four string keys share one String adapter,
 * and the quantity uses the primitive int adapter. All five are required and non-null, other keys
 * are skipped on read, and toJson writes them in the same order as the options table.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiPutShoppingBagsJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPutShoppingBags>() {
    /**
     * Indexes 0 to 4 here are the branch numbers in fromJson. Matching is case-sensitive, so a
     * lowercase clientId key is treated as unknown, skipped, and then reported missing as
     * ClientId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserToken", "BasketId", "ShoppingBagQuantity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ClientId")

    /**
     * The int adapter reads through the reader's int conversion, so a quantity with a fraction or
     * outside the Int range fails during reading.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "ShoppingBagQuantity")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SlapiPutShoppingBags").append(')')
    }

    /**
     * Locals use lower-case names, while keys and error messages keep the capitalised JSON
     * spelling. Example:
     * {"ClientId":"c","Brand":"b","UserToken":"t","BasketId":"k","ShoppingBagQuantity":2} yields
     * all five values. Leaving out BasketId throws missingProperty for BasketId after endObject,
     * and "ShoppingBagQuantity": null throws unexpectedNull right at that key.
     */
    override fun fromJson(reader: JsonReader): SlapiPutShoppingBags {
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var basketId: String? = null
        var shoppingBagQuantity: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClientId", "ClientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Brand", "Brand", reader)
                2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UserToken", "UserToken", reader)
                3 -> basketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("BasketId", "BasketId", reader)
                4 -> shoppingBagQuantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ShoppingBagQuantity", "ShoppingBagQuantity", reader)
            }
        }
        reader.endObject()
        // Checks run in constructor order, so if ClientId and Brand are both absent the error
        // names ClientId.
        return SlapiPutShoppingBags(clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader), brand ?: throw Util.missingProperty("Brand", "Brand", reader), userToken ?: throw Util.missingProperty("UserToken", "UserToken", reader), basketId ?: throw Util.missingProperty("BasketId", "BasketId", reader), shoppingBagQuantity ?: throw Util.missingProperty("ShoppingBagQuantity", "ShoppingBagQuantity", reader))
    }

    /**
     * A null argument is refused with NullPointerException; use nullSafe() to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SlapiPutShoppingBags?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, value.ClientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value.Brand)
        writer.name("UserToken")
        stringAdapter.toJson(writer, value.UserToken)
        writer.name("BasketId")
        stringAdapter.toJson(writer, value.BasketId)
        writer.name("ShoppingBagQuantity")
        intAdapter.toJson(writer, value.ShoppingBagQuantity)
        writer.endObject()
    }
}
