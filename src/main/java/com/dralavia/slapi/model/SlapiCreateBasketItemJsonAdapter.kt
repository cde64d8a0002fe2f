/*
 * Converts SlapiCreateBasketItem to and from a JSON object with eleven capitalized keys. Eight of
 * them, ClientId through Country plus UseCompositionFormatter, must be non-null strings, while
 * Gtin, TagType and TagInformation accept null or may be left out. fromJson dispatches each key by
 * its position in options to a nullable local and skips unknown keys. After endObject it checks
 * the required locals in declaration order and then calls the constructor. toJson emits all eleven
 * keys in the same order, using the nullable adapter for the three optional ones.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiCreateBasketItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiCreateBasketItem>() {
    /**
     * The position of each name is the branch number in the when below. Inserting or reordering a
     * name without renumbering those branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ClientId",
        "Brand",
        "UserToken",
        "StoreId",
        "VariantNo",
        "Season",
        "Country",
        "Gtin",
        "TagType",
        "TagInformation",
        "UseCompositionFormatter"
    )
    /**
     * Shared by the eight required fields. A JSON null read through it comes back as null and is
     * then rejected with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ClientId")
    /**
     * The same String type as stringAdapter, but used only where null is allowed, so its result is
     * stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Gtin")

    override fun fromJson(reader: JsonReader): SlapiCreateBasketItem {
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var storeId: String? = null
        var variantNo: String? = null
        var season: String? = null
        var country: String? = null
        var gtin: String? = null
        var tagType: String? = null
        var tagInformation: String? = null
        var useCompositionFormatter: String? = null
        // Every branch simply assigns, so a key that appears twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys, including keys that differ only in case, are consumed together
                    // with their values so the loop can go on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val tmp = this.stringAdapter.fromJson(reader)
                    // A required key sent as JSON null fails immediately, and the exception names
                    // that key.
                    if (tmp == null) {
                        throw Util.unexpectedNull("ClientId", "ClientId", reader)
                    }
                    clientId = tmp
                }
                1 -> {
                    val tmp2 = this.stringAdapter.fromJson(reader)
                    if (tmp2 == null) {
                        throw Util.unexpectedNull("Brand", "Brand", reader)
                    }
                    brand = tmp2
                }
                2 -> {
                    val tmp3 = this.stringAdapter.fromJson(reader)
                    if (tmp3 == null) {
                        throw Util.unexpectedNull("UserToken", "UserToken", reader)
                    }
                    userToken = tmp3
                }
                3 -> {
                    val tmp4 = this.stringAdapter.fromJson(reader)
                    if (tmp4 == null) {
                        throw Util.unexpectedNull("StoreId", "StoreId", reader)
                    }
                    storeId = tmp4
                }
                4 -> {
                    val tmp5 = this.stringAdapter.fromJson(reader)
                    if (tmp5 == null) {
                        throw Util.unexpectedNull("VariantNo", "VariantNo", reader)
                    }
                    variantNo = tmp5
                }
                5 -> {
                    val tmp6 = this.stringAdapter.fromJson(reader)
                    if (tmp6 == null) {
                        throw Util.unexpectedNull("Season", "Season", reader)
                    }
                    season = tmp6
                }
                6 -> {
                    val tmp7 = this.stringAdapter.fromJson(reader)
                    if (tmp7 == null) {
                        throw Util.unexpectedNull("Country", "Country", reader)
                    }
                    country = tmp7
                }
                7 -> {
                    // An absent Gtin and "Gtin": null both leave gtin as null, and the object is
                    // still accepted.
                    gtin = this.nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    tagType = this.nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    tagInformation = this.nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    val tmp8 = this.stringAdapter.fromJson(reader)
                    if (tmp8 == null) {
                        throw Util.unexpectedNull("UseCompositionFormatter", "UseCompositionFormatter", reader)
                    }
                    useCompositionFormatter = tmp8
                }
            }
        }
        // Missing fields are reported only after the whole object has been consumed. For input
        // lacking both StoreId and Season, the error names StoreId because it is checked first.
        reader.endObject()
        if (clientId == null) {
            throw Util.missingProperty("ClientId", "ClientId", reader)
        }
        if (brand == null) {
            throw Util.missingProperty("Brand", "Brand", reader)
        }
        if (userToken == null) {
            throw Util.missingProperty("UserToken", "UserToken", reader)
        }
        if (storeId == null) {
            throw Util.missingProperty("StoreId", "StoreId", reader)
        }
        if (variantNo == null) {
            throw Util.missingProperty("VariantNo", "VariantNo", reader)
        }
        if (season == null) {
            throw Util.missingProperty("Season", "Season", reader)
        }
        if (country == null) {
            throw Util.missingProperty("Country", "Country", reader)
        }
        // The three optional locals need no check and pass straight into the constructor, possibly
        // as null.
        if (useCompositionFormatter != null) {
            return SlapiCreateBasketItem(
                clientId,
                brand,
                userToken,
                storeId,
                variantNo,
                season,
                country,
                gtin,
                tagType,
                tagInformation,
                useCompositionFormatter
            )
        }
        throw Util.missingProperty("UseCompositionFormatter", "UseCompositionFormatter", reader)
    }

    override fun toJson(writer: JsonWriter, value: SlapiCreateBasketItem?) {
        // Null is refused; callers that need to write null must wrap the adapter with nullSafe().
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
        writer.name("StoreId")
        this.stringAdapter.toJson(writer, value.StoreId)
        writer.name("VariantNo")
        this.stringAdapter.toJson(writer, value.VariantNo)
        writer.name("Season")
        this.stringAdapter.toJson(writer, value.Season)
        writer.name("Country")
        this.stringAdapter.toJson(writer, value.Country)
        // A writer with serializeNulls off drops this name when Gtin is null, so the key
        // disappears from the output. With serializeNulls on, "Gtin": null is written. TagType and
        // TagInformation behave the same way.
        writer.name("Gtin")
        this.nullableStringAdapter.toJson(writer, value.Gtin)
        writer.name("TagType")
        this.nullableStringAdapter.toJson(writer, value.TagType)
        writer.name("TagInformation")
        this.nullableStringAdapter.toJson(writer, value.TagInformation)
        writer.name("UseCompositionFormatter")
        this.stringAdapter.toJson(writer, value.UseCompositionFormatter)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SlapiCreateBasketItem)"
    }
}
