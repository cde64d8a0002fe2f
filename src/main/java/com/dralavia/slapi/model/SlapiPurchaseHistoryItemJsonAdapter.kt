/*
 * Converts between JSON objects and SlapiPurchaseHistoryItem with Moshi. The constructor asks the
 * given Moshi for one helper adapter per value type and keeps them, so each fromJson or toJson
 * call works only with locals and these fixed helpers. fromJson walks the object's keys once,
 * matching each one by index against the options table and storing its value in a nullable local,
 * then builds the item after the object closes. toJson writes the same fourteen keys in options
 * order. Thirteen properties are required and non-null; only extras may be absent or null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class SlapiPurchaseHistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPurchaseHistoryItem>() {
    /**
     * A key's position in this table is the index the when branches in fromJson test, so inserting
     * or reordering a name means renumbering those branches. Matching is exact and case-sensitive:
     * postCode matches at index 10, while a postcode key would get -1 and be skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("purchaseDate", "receiptCreatedDate", "totalAmount", "receiptNumber", "taxAmount", "totalDiscount", "currency", "items", "brand", "city", "postCode", "streetName", "storeId", "extras")

    /**
     * One String adapter serves all nine string keys, even though it is requested under the
     * purchaseDate name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "purchaseDate")

    /**
     * Moshi must be able to supply a BigDecimal adapter; if it cannot, building this class fails,
     * because Moshi.adapter throws when no adapter matches.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "totalAmount")

    /**
     * The declared type is non-null, and fromJson still turns a JSON null for items into
     * unexpectedNull.
     */
    private val listOfSlapiItemAdapter: JsonAdapter<List<SlapiItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, SlapiItem::class.java), emptySet(), "items")

    /**
     * The type is nullable, so fromJson stores whatever this adapter returns for extras, null
     * included.
     */
    private val nullableListOfSlapiPurchaseHistoryItemExtrasAdapter: JsonAdapter<List<SlapiPurchaseHistoryItemExtras>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SlapiPurchaseHistoryItemExtras::class.java), emptySet(), "extras")

    /**
     * Returns a fixed label naming SlapiPurchaseHistoryItem; the number is only the builder's
     * initial capacity.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SlapiPurchaseHistoryItem").append(')')
    }

    /**
     * Reads one JSON object into an item. A repeated key overwrites the earlier value. A present
     * required key holding JSON null throws at once through unexpectedNull, while a required key
     * that never appears throws through missingProperty only after endObject. Example: an object
     * with all thirteen required keys, no extras and a stray loyalty key yields an item whose
     * extras is null.
     */
    override fun fromJson(reader: JsonReader): SlapiPurchaseHistoryItem {
        reader.beginObject()
        var purchaseDate: String? = null
        var receiptCreatedDate: String? = null
        var totalAmount: BigDecimal? = null
        var receiptNumber: String? = null
        var taxAmount: BigDecimal? = null
        var totalDiscount: BigDecimal? = null
        var currency: String? = null
        var items: List<SlapiItem>? = null
        var brand: String? = null
        var city: String? = null
        var postcode: String? = null
        var streetName: String? = null
        var storeId: String? = null
        var extras: List<SlapiPurchaseHistoryItemExtras>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> purchaseDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseDate", "purchaseDate", reader)
                1 -> receiptCreatedDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptCreatedDate", "receiptCreatedDate", reader)
                2 -> totalAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount", "totalAmount", reader)
                3 -> receiptNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptNumber", "receiptNumber", reader)
                4 -> taxAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxAmount", "taxAmount", reader)
                5 -> totalDiscount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDiscount", "totalDiscount", reader)
                6 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                7 -> items = listOfSlapiItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                8 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                9 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
                10 -> postcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postCode", "postCode", reader)
                11 -> streetName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streetName", "streetName", reader)
                12 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                // No null check here: a JSON null or an absent extras key both leave extras null.
                13 -> extras = nullableListOfSlapiPurchaseHistoryItemExtrasAdapter.fromJson(reader)
            }
        }
        // Closing the object before the constructor call leaves the reader past this object's
        // closing brace, whichever way the method exits.
        reader.endObject()
        // Arguments are evaluated left to right, so when several keys are absent the error names
        // the earliest one in constructor order, for example purchaseDate before storeId. The
        // local is postcode, but the error and the JSON key use postCode.
        return SlapiPurchaseHistoryItem(purchaseDate ?: throw Util.missingProperty("purchaseDate", "purchaseDate", reader), receiptCreatedDate ?: throw Util.missingProperty("receiptCreatedDate", "receiptCreatedDate", reader), totalAmount ?: throw Util.missingProperty("totalAmount", "totalAmount", reader), receiptNumber ?: throw Util.missingProperty("receiptNumber", "receiptNumber", reader), taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader), totalDiscount ?: throw Util.missingProperty("totalDiscount", "totalDiscount", reader), currency ?: throw Util.missingProperty("currency", "currency", reader), items ?: throw Util.missingProperty("items", "items", reader), brand ?: throw Util.missingProperty("brand", "brand", reader), city ?: throw Util.missingProperty("city", "city", reader), postcode ?: throw Util.missingProperty("postCode", "postCode", reader), streetName ?: throw Util.missingProperty("streetName", "streetName", reader), storeId ?: throw Util.missingProperty("storeId", "storeId", reader), extras)
    }

    /**
     * A null value throws instead of writing JSON null; wrapping this adapter with nullSafe()
     * handles null values. A null extras reaches the writer as a null value, and the writer's
     * serializeNulls setting decides whether extras is kept or dropped.
     */
    override fun toJson(writer: JsonWriter, value: SlapiPurchaseHistoryItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchaseDate")
        stringAdapter.toJson(writer, value.purchaseDate)
        writer.name("receiptCreatedDate")
        stringAdapter.toJson(writer, value.receiptCreatedDate)
        writer.name("totalAmount")
        bigDecimalAdapter.toJson(writer, value.totalAmount)
        writer.name("receiptNumber")
        stringAdapter.toJson(writer, value.receiptNumber)
        writer.name("taxAmount")
        bigDecimalAdapter.toJson(writer, value.taxAmount)
        writer.name("totalDiscount")
        bigDecimalAdapter.toJson(writer, value.totalDiscount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("items")
        listOfSlapiItemAdapter.toJson(writer, value.items)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("postCode")
        stringAdapter.toJson(writer, value.postCode)
        writer.name("streetName")
        stringAdapter.toJson(writer, value.streetName)
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("extras")
        nullableListOfSlapiPurchaseHistoryItemExtrasAdapter.toJson(writer, value.extras)
        writer.endObject()
    }
}
