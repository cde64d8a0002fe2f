/*
 * Converts SlapiPurchaseHistoryItemExtras to and from a JSON object with Moshi, handing each value
 * to an adapter of its type that is looked up once in the constructor. fromJson walks the object's
 * keys through a fixed Options table into nullable locals. After the object ends, it checks that
 * all eight keys were seen and then builds the object. Every field is required: an explicit null
 * fails while reading, and a missing key fails in the checks after endObject. toJson writes all
 * eight keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class SlapiPurchaseHistoryItemExtrasJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiPurchaseHistoryItemExtras>() {
    /**
     * Position in this list is the index selectName returns, matching branches 0 to 7 below;
     * reordering one side alone sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "sapVariantNumber",
            "price", "quantity", "totalCost", "taxPercentage", "description", "barCode")

    /**
     * Shared by type, sapVariantNumber, description and barCode; the type label is only used in
     * lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * Moshi has no built-in BigDecimal adapter, so the Moshi passed in must provide one, or this
     * lookup fails when the adapter is constructed.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "price")

    /**
     * With this adapter, a quantity such as 2.5, or one outside the Int range, is rejected by the
     * reader rather than truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "taxPercentage")

    public override fun fromJson(reader: JsonReader):
        SlapiPurchaseHistoryItemExtras {
        // Null in these locals means the key has not been seen yet, which is how the checks after
        // the loop detect missing properties.
        var type: String? = null
        var sapVariantNumber: String? = null
        var price: BigDecimal? = null
        var quantity: Int? = null
        var totalCost: BigDecimal? = null
        var taxPercentage: Double? = null
        var description: String? = null
        var barCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here even though the local is nullable,
                // because the locals use null only to track absence.
                0 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                1 -> sapVariantNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sapVariantNumber", "sapVariantNumber", reader)
                2 -> price = bigDecimalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("price", "price", reader)
                3 -> quantity = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("quantity", "quantity", reader)
                4 -> totalCost = bigDecimalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalCost", "totalCost", reader)
                5 -> taxPercentage = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("taxPercentage", "taxPercentage", reader)
                6 -> description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                7 -> barCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("barCode", "barCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unknown name, so skipName must come first,
                    // and this call then drops the value, nested structures included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in declaration order, so if both type and price are absent, the error
        // reports type.
        val tempType = reader.let {
            type?:throw Util.missingProperty("type", "type", reader)
        }

        val tempSapVariantNumber = reader.let {
            sapVariantNumber?:throw Util.missingProperty("sapVariantNumber", "sapVariantNumber", reader)
        }

        val tempPrice = reader.let {
            price?:throw Util.missingProperty("price", "price", reader)
        }

        val tempQuantity = reader.let {
            quantity?:throw Util.missingProperty("quantity", "quantity", reader)
        }

        val tempTotalCost = reader.let {
            totalCost?:throw Util.missingProperty("totalCost", "totalCost", reader)
        }

        val tempTaxPercentage = reader.let {
            taxPercentage?:throw Util.missingProperty("taxPercentage", "taxPercentage", reader)
        }

        val tempDescription = reader.let {
            description?:throw Util.missingProperty("description", "description", reader)
        }

        val tempBarCode = reader.let {
            barCode?:throw Util.missingProperty("barCode", "barCode", reader)
        }

        return SlapiPurchaseHistoryItemExtras(
                type = tempType,
                sapVariantNumber = tempSapVariantNumber,
                price = tempPrice,
                quantity = tempQuantity,
                totalCost = tempTotalCost,
                taxPercentage = tempTaxPercentage,
                description = tempDescription,
                barCode = tempBarCode)
    }

    public override fun toJson(writer: JsonWriter, value_: SlapiPurchaseHistoryItemExtras?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("sapVariantNumber")
        stringAdapter.toJson(writer, value_.sapVariantNumber)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value_.price)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("totalCost")
        bigDecimalAdapter.toJson(writer, value_.totalCost)
        writer.name("taxPercentage")
        doubleAdapter.toJson(writer, value_.taxPercentage)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("barCode")
        stringAdapter.toJson(writer, value_.barCode)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(SlapiPurchaseHistoryItemExtras); 59 is only the starting
     * buffer capacity.
     */
    public override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("SlapiPurchaseHistoryItemExtras")
                    .append(')')
        }
}
