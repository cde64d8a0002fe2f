/*
 * Converts a SlapiBasket to and from JSON with Moshi, covering eighteen properties, including two
 * lists whose adapters Moshi builds from their element types. The adapter chosen keeps required
 * and optional properties apart. Required ones use non-null adapters with unexpectedNull checks,
 * while optional ones use nullable adapters with no check. fromJson gathers values into nullable
 * locals as keys arrive in any order and skips unknown keys. It then constructs the basket,
 * throwing missingProperty for the first absent required property. toJson emits every property in
 * the fixed order of the options table.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class SlapiBasketJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiBasket>() {
  /**
   * The index in this table is the branch number in fromJson: "currency" is 10 and
   * "isTransferable" is 17. Adding a key means appending it here and adding a when branch with the
   * next index, a local variable, a constructor argument and a name/value pair in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "basketLevel",
      "maxBasketLevel", "basketLevelProgress", "basketLevelDiscount", "whitePriceStoreSummary",
      "redPriceStoreSummary", "checkoutDiscount", "checkoutDiscountPercent", "studentDiscount",
      "currency", "xForYInformations", "storeId", "isRedeemed", "itemsInBasket"
      , "shoppingBagQuantity", "shoppingBagCost", "isTransferable")

  /**
   * Non-null string adapter used for id, currency and storeId; each use is paired with an
   * unexpectedNull check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "basketLevel")

  /**
   * Uses the boxed Double class so a JSON null decodes to null instead of failing; it serves both
   * basketLevelProgress and studentDiscount.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "basketLevelProgress")

  /**
   * Moshi's built-in adapters do not cover BigDecimal, so this lookup relies on an adapter
   * registered on the Moshi instance; it is used for the two required amounts.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "basketLevelDiscount")

  /**
   * Same type as bigDecimalAdapter but used without a null check, for redPriceStoreSummary,
   * checkoutDiscount and shoppingBagCost.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "redPriceStoreSummary")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "checkoutDiscountPercent")

  /**
   * Built from the parameterized type List<SlapiXForYInformation> so Moshi resolves an adapter for
   * each element; a JSON null stays null rather than becoming an empty list.
   */
  private val nullableListOfSlapiXForYInformationAdapter:
      JsonAdapter<List<SlapiXForYInformation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SlapiXForYInformation::class.java), emptySet(), "xForYInformations")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRedeemed")

  private val nullableListOfSlapiBasketItemAdapter: JsonAdapter<List<SlapiBasketItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlapiBasketItem::class.java),
      emptySet(), "itemsInBasket")

  /**
   * Boxed Int, unlike intAdapter, so shoppingBagQuantity can be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "shoppingBagQuantity")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isTransferable")

  override fun fromJson(reader: JsonReader): SlapiBasket {
    var id: String? = null
    var basketLevel: Int? = null
    var maxBasketLevel: Int? = null
    var basketLevelProgress: Double? = null
    var basketLevelDiscount: BigDecimal? = null
    var whitePriceStoreSummary: BigDecimal? = null
    var redPriceStoreSummary: BigDecimal? = null
    var checkoutDiscount: BigDecimal? = null
    var checkoutDiscountPercent: Float? = null
    var studentDiscount: Double? = null
    var currency: String? = null
    var xForYInformations: List<SlapiXForYInformation>? = null
    var storeId: String? = null
    var isRedeemed: Boolean? = null
    var itemsInBasket: List<SlapiBasketItem>? = null
    var shoppingBagQuantity: Int? = null
    var shoppingBagCost: BigDecimal? = null
    var isTransferable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required properties fail here on an explicit null, for example "currency": null at index
        // 10, while a missing key is only reported when the basket is built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> basketLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketLevel",
            "basketLevel", reader)
        2 -> maxBasketLevel = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maxBasketLevel", "maxBasketLevel", reader)
        // Optional fields accept both null and absence, leaving the local null either way.
        3 -> basketLevelProgress = nullableDoubleAdapter.fromJson(reader)
        4 -> basketLevelDiscount = bigDecimalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("basketLevelDiscount", "basketLevelDiscount", reader)
        5 -> whitePriceStoreSummary = bigDecimalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("whitePriceStoreSummary", "whitePriceStoreSummary", reader)
        6 -> redPriceStoreSummary = nullableBigDecimalAdapter.fromJson(reader)
        7 -> checkoutDiscount = nullableBigDecimalAdapter.fromJson(reader)
        8 -> checkoutDiscountPercent = nullableFloatAdapter.fromJson(reader)
        9 -> studentDiscount = nullableDoubleAdapter.fromJson(reader)
        10 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        11 -> xForYInformations = nullableListOfSlapiXForYInformationAdapter.fromJson(reader)
        12 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId",
            "storeId", reader)
        13 -> isRedeemed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRedeemed",
            "isRedeemed", reader)
        // Each element is decoded by Moshi's adapter for SlapiBasketItem, and an exception from
        // any element propagates out of this call.
        14 -> itemsInBasket = nullableListOfSlapiBasketItemAdapter.fromJson(reader)
        15 -> shoppingBagQuantity = nullableIntAdapter.fromJson(reader)
        16 -> shoppingBagCost = nullableBigDecimalAdapter.fromJson(reader)
        17 -> isTransferable = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order, so an empty object {} reports "id" first; a
    // repeated key keeps the last value read.
    return SlapiBasket(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        basketLevel = basketLevel ?: throw Util.missingProperty("basketLevel", "basketLevel",
            reader),
        maxBasketLevel = maxBasketLevel ?: throw Util.missingProperty("maxBasketLevel",
            "maxBasketLevel", reader),
        basketLevelProgress = basketLevelProgress,
        basketLevelDiscount = basketLevelDiscount ?: throw
            Util.missingProperty("basketLevelDiscount", "basketLevelDiscount", reader),
        whitePriceStoreSummary = whitePriceStoreSummary ?: throw
            Util.missingProperty("whitePriceStoreSummary", "whitePriceStoreSummary", reader),
        redPriceStoreSummary = redPriceStoreSummary,
        checkoutDiscount = checkoutDiscount,
        checkoutDiscountPercent = checkoutDiscountPercent,
        studentDiscount = studentDiscount,
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        xForYInformations = xForYInformations,
        storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
        isRedeemed = isRedeemed ?: throw Util.missingProperty("isRedeemed", "isRedeemed", reader),
        itemsInBasket = itemsInBasket,
        shoppingBagQuantity = shoppingBagQuantity,
        shoppingBagCost = shoppingBagCost,
        isTransferable = isTransferable
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiBasket?) {
    // Only non-null baskets are written; wrapping this adapter with nullSafe() lets callers write
    // a JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("basketLevel")
    intAdapter.toJson(writer, value.basketLevel)
    writer.name("maxBasketLevel")
    intAdapter.toJson(writer, value.maxBasketLevel)
    // Nullable properties are still named; with serializeNulls off, Moshi's writer drops a name
    // that is followed by a null value, and otherwise it writes null.
    writer.name("basketLevelProgress")
    nullableDoubleAdapter.toJson(writer, value.basketLevelProgress)
    writer.name("basketLevelDiscount")
    bigDecimalAdapter.toJson(writer, value.basketLevelDiscount)
    writer.name("whitePriceStoreSummary")
    bigDecimalAdapter.toJson(writer, value.whitePriceStoreSummary)
    writer.name("redPriceStoreSummary")
    nullableBigDecimalAdapter.toJson(writer, value.redPriceStoreSummary)
    writer.name("checkoutDiscount")
    nullableBigDecimalAdapter.toJson(writer, value.checkoutDiscount)
    writer.name("checkoutDiscountPercent")
    nullableFloatAdapter.toJson(writer, value.checkoutDiscountPercent)
    writer.name("studentDiscount")
    nullableDoubleAdapter.toJson(writer, value.studentDiscount)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("xForYInformations")
    nullableListOfSlapiXForYInformationAdapter.toJson(writer, value.xForYInformations)
    writer.name("storeId")
    stringAdapter.toJson(writer, value.storeId)
    writer.name("isRedeemed")
    booleanAdapter.toJson(writer, value.isRedeemed)
    writer.name("itemsInBasket")
    nullableListOfSlapiBasketItemAdapter.toJson(writer, value.itemsInBasket)
    writer.name("shoppingBagQuantity")
    nullableIntAdapter.toJson(writer, value.shoppingBagQuantity)
    writer.name("shoppingBagCost")
    nullableBigDecimalAdapter.toJson(writer, value.shoppingBagCost)
    writer.name("isTransferable")
    nullableBooleanAdapter.toJson(writer, value.isTransferable)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SlapiBasket").append(')') }
}
