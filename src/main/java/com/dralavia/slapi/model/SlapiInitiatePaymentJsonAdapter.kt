/*
 * Converts SlapiInitiatePayment to and from a JSON object with Moshi, resolving one delegate
 * adapter per value type when constructed. fromJson accepts keys in any order, skips unknown ones
 * and throws if any of the seven values is JSON null or absent. toJson always writes all seven in
 * a fixed order, and writing a null object throws unless the adapter is wrapped with nullSafe().
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiInitiatePaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiInitiatePayment>() {
    /**
     * selectName returns a position in this list, so 0 is ClientId and 6 is StorePaymentMethod;
     * the when branches in fromJson rely on this order, so reordering here requires renumbering
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId",
            "Brand", "UserToken", "StoreId", "PaymentMethod", "ReturnUrl",
            "StorePaymentMethod")

    /**
     * One adapter serves ClientId, Brand, UserToken, StoreId and ReturnUrl; the field name passed
     * here labels Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "ClientId")

    /**
     * PaymentMethod stays an untyped map, so its nested JSON is carried through without a model
     * class.
     */
    private val mapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java,
            Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)),
            emptySet(), "PaymentMethod")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "StorePaymentMethod")

    /**
     * Capacity 46 covers the 42 characters of GeneratedJsonAdapter(SlapiInitiatePayment), so the
     * builder does not need to grow.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SlapiInitiatePayment")
                append(')')
    }


    /**
     * Each local starts as null, meaning the key has not been seen yet; the loop fills them as
     * keys arrive in any order, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SlapiInitiatePayment {
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var storeId: String? = null
        var paymentMethod: Map<*, *>? = null
        var returnUrl: String? = null
        var storePaymentMethod: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For an unknown key such as "Extra": {"a": 1}, both the name and its whole
                    // value are consumed, so the loop stays aligned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once through unexpectedNull; an absent
                    // key is reported separately, after the loop.
                    clientId = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("ClientId", "ClientId", reader)
                }
                1 -> {
                    brand = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("Brand", "Brand", reader)
                }
                2 -> {
                    userToken = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("UserToken", "UserToken", reader)
                }
                3 -> {
                    storeId = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("StoreId", "StoreId", reader)
                }
                4 -> {
                    paymentMethod = mapOfNullableAnyNullableAnyAdapter.fromJson(reader)
                            ?: throw Util
                            .unexpectedNull("PaymentMethod", "PaymentMethod", reader)
                }
                5 -> {
                    returnUrl = stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("ReturnUrl", "ReturnUrl", reader)
                }
                6 -> {
                    storePaymentMethod = booleanAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("StorePaymentMethod", "StorePaymentMethod", reader)
                }
            }
        }
        // Consumes the closing brace; missing values are detected only after this, once the whole
        // object has been read.
        reader.endObject()
        // Values are checked in argument order, so if both ClientId and Brand are absent, the
        // error names ClientId.
        return SlapiInitiatePayment(
                ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
                Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
                UserToken = userToken ?: throw Util.missingProperty("UserToken", "UserToken", reader),
                StoreId = storeId ?: throw Util.missingProperty("StoreId", "StoreId", reader),
                PaymentMethod = paymentMethod ?: throw Util.missingProperty("PaymentMethod", "PaymentMethod", reader),
                ReturnUrl = returnUrl ?: throw Util.missingProperty("ReturnUrl", "ReturnUrl", reader),
                StorePaymentMethod = storePaymentMethod ?: throw Util.missingProperty("StorePaymentMethod", "StorePaymentMethod", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiInitiatePayment?) {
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
        writer.name("StoreId")
        stringAdapter.toJson(writer, value.StoreId)
        writer.name("PaymentMethod")
        mapOfNullableAnyNullableAnyAdapter.toJson(writer, value.PaymentMethod)
        writer.name("ReturnUrl")
        stringAdapter.toJson(writer, value.ReturnUrl)
        writer.name("StorePaymentMethod")
        booleanAdapter.toJson(writer, value.StorePaymentMethod)
        writer.endObject()
    }
}
