/*
 * Converts a SlapiItem to and from a JSON object with Moshi. The constructor looks up one delegate
 * adapter per property type, once. fromJson walks the object's names, matches each against the
 * options table by index and stores the decoded value in a local, then builds the item only after
 * the whole object has been read. toJson writes all 32 properties in one fixed order, each through
 * its delegate. id, brand, season and variantNo are required; every other property may be absent
 * or null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * The only state is the delegate adapters held in fields, so one instance serves repeated reads
 * and writes.
 */
public class SlapiItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiItem>() {
  /**
   * A name's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this order. Inserting a name shifts every later index: a new name placed
   * before "brand" would send brand's value into branch 2, which is articleNo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "brand", "articleNo",
      "season", "variantNo", "title", "description", "sizeName", "division", "categories",
      "department", "composition", "colorName", "onlineUrl", "currency", "whitePriceOnline",
      "whitePriceStores", "redPriceOnline", "redPriceStores", "discountPercentage",
      "discountInCurrency", "discountPercentageBeforeBasketDiscountApplied",
      "discountPercentageAddedBy3For2", "typeOfDiscount", "instagramImages", "instagramImage",
      "images", "productCareInstructions", "channels", "promotionClientHeader",
      "promotionClientText", "integrationSource")

  /**
   * Shared by every required string property; the third argument only names a property for lookup
   * error messages. A JSON null comes back from this adapter as null, and the caller's elvis throw
   * rejects it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Same String lookup as stringAdapter; the optional properties keep its null result as it is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "articleNo")

  /**
   * Decodes a JSON array element by element through the SlapiCategory adapter; a JSON null gives
   * null for the whole list.
   */
  private val nullableListOfSlapiCategoryAdapter:
      JsonAdapter<List<SlapiCategory>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SlapiCategory::class.java), emptySet(), "categories")

  /**
   * Moshi has no built-in BigDecimal adapter, so the Moshi passed in must supply one, or this
   * lookup throws while the adapter is being constructed.
   */
  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "whitePriceOnline")

  /**
   * javaObjectType asks for the boxed Double, whose adapter passes a JSON null through as null;
   * Double::class.java would be the primitive type, which does not accept null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "discountPercentage")

  private val nullableListOfSlapiInstagramItemAdapter:
      JsonAdapter<List<SlapiInstagramItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SlapiInstagramItem::class.java), emptySet(), "instagramImages")

  private val nullableSlapiInstagramItemAdapter: JsonAdapter<SlapiInstagramItem?> =
      moshi.adapter(SlapiInstagramItem::class.java, emptySet(), "instagramImage")

  private val nullableListOfSlapiImageAdapter: JsonAdapter<List<SlapiImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlapiImage::class.java), emptySet(),
      "images")

  private val nullableSlapiProductCareInstructionsAdapter:
      JsonAdapter<SlapiProductCareInstructions?> = moshi.adapter(SlapiProductCareInstructions::class.java,
      emptySet(), "productCareInstructions")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "channels")

  /**
   * The reader must be at the start of an object. Each local starts as null, so after the loop an
   * absent name can be told from a present one. A duplicate name overwrites the earlier value, so
   * the last occurrence wins; for a required name, a later explicit null throws even after a valid
   * value.
   */
  override fun fromJson(reader: JsonReader): SlapiItem {
    var id: String? = null
    var brand: String? = null
    var articleNo: String? = null
    var season: String? = null
    var variantNo: String? = null
    var title: String? = null
    var description: String? = null
    var sizeName: String? = null
    var division: String? = null
    var categories: List<SlapiCategory>? = null
    var department: String? = null
    var composition: String? = null
    var colorName: String? = null
    var onlineUrl: String? = null
    var currency: String? = null
    var whitePriceOnline: BigDecimal? = null
    var whitePriceStores: BigDecimal? = null
    var redPriceOnline: BigDecimal? = null
    var redPriceStores: BigDecimal? = null
    var discountPercentage: Double? = null
    var discountInCurrency: BigDecimal? = null
    var discountPercentageBeforeBasketDiscountApplied: Double? = null
    var discountPercentageAddedBy3For2: Double? = null
    var typeOfDiscount: String? = null
    var instagramImages: List<SlapiInstagramItem>? = null
    var instagramImage: SlapiInstagramItem? = null
    var images: List<SlapiImage>? = null
    var productCareInstructions: SlapiProductCareInstructions? = null
    var channels: List<String>? = null
    var promotionClientHeader: String? = null
    var promotionClientText: String? = null
    var integrationSource: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the next name in the options table, or -1 without
      // consuming the name when nothing matches. That is why the -1 branch calls skipName before
      // skipValue.
      when (reader.selectName(options)) {
        // A required property given as JSON null throws here at once, with the property name and
        // the reader's path, without waiting for the absence check after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        // Optional: a JSON null and an absent name both leave articleNo null.
        2 -> articleNo = nullableStringAdapter.fromJson(reader)
        3 -> season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("season",
            "season", reader)
        4 -> variantNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantNo",
            "variantNo", reader)
        5 -> title = nullableStringAdapter.fromJson(reader)
        6 -> description = nullableStringAdapter.fromJson(reader)
        7 -> sizeName = nullableStringAdapter.fromJson(reader)
        8 -> division = nullableStringAdapter.fromJson(reader)
        9 -> categories = nullableListOfSlapiCategoryAdapter.fromJson(reader)
        10 -> department = nullableStringAdapter.fromJson(reader)
        11 -> composition = nullableStringAdapter.fromJson(reader)
        12 -> colorName = nullableStringAdapter.fromJson(reader)
        13 -> onlineUrl = nullableStringAdapter.fromJson(reader)
        14 -> currency = nullableStringAdapter.fromJson(reader)
        15 -> whitePriceOnline = nullableBigDecimalAdapter.fromJson(reader)
        16 -> whitePriceStores = nullableBigDecimalAdapter.fromJson(reader)
        17 -> redPriceOnline = nullableBigDecimalAdapter.fromJson(reader)
        18 -> redPriceStores = nullableBigDecimalAdapter.fromJson(reader)
        19 -> discountPercentage = nullableDoubleAdapter.fromJson(reader)
        20 -> discountInCurrency = nullableBigDecimalAdapter.fromJson(reader)
        21 -> discountPercentageBeforeBasketDiscountApplied =
            nullableDoubleAdapter.fromJson(reader)
        22 -> discountPercentageAddedBy3For2 = nullableDoubleAdapter.fromJson(reader)
        23 -> typeOfDiscount = nullableStringAdapter.fromJson(reader)
        24 -> instagramImages = nullableListOfSlapiInstagramItemAdapter.fromJson(reader)
        25 -> instagramImage = nullableSlapiInstagramItemAdapter.fromJson(reader)
        26 -> images = nullableListOfSlapiImageAdapter.fromJson(reader)
        27 -> productCareInstructions = nullableSlapiProductCareInstructionsAdapter.fromJson(reader)
        28 -> channels = nullableListOfStringAdapter.fromJson(reader)
        29 -> promotionClientHeader = nullableStringAdapter.fromJson(reader)
        30 -> promotionClientText = nullableStringAdapter.fromJson(reader)
        31 -> integrationSource = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested arrays and objects included, so an unknown
          // name never fails the parse.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required checks below, so a missing property is reported only
    // after the whole object has been consumed.
    reader.endObject()
    // The four required names are checked here. {"id":"1","brand":"b","season":"s"} reads without
    // error but throws for variantNo at this point. Every other argument is whatever the loop
    // stored, which is null when the name was absent.
    return SlapiItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        articleNo = articleNo,
        season = season ?: throw Util.missingProperty("season", "season", reader),
        variantNo = variantNo ?: throw Util.missingProperty("variantNo", "variantNo", reader),
        title = title,
        description = description,
        sizeName = sizeName,
        division = division,
        categories = categories,
        department = department,
        composition = composition,
        colorName = colorName,
        onlineUrl = onlineUrl,
        currency = currency,
        whitePriceOnline = whitePriceOnline,
        whitePriceStores = whitePriceStores,
        redPriceOnline = redPriceOnline,
        redPriceStores = redPriceStores,
        discountPercentage = discountPercentage,
        discountInCurrency = discountInCurrency,
        discountPercentageBeforeBasketDiscountApplied =
            discountPercentageBeforeBasketDiscountApplied,
        discountPercentageAddedBy3For2 = discountPercentageAddedBy3For2,
        typeOfDiscount = typeOfDiscount,
        instagramImages = instagramImages,
        instagramImage = instagramImage,
        images = images,
        productCareInstructions = productCareInstructions,
        channels = channels,
        promotionClientHeader = promotionClientHeader,
        promotionClientText = promotionClientText,
        integrationSource = integrationSource
    )
  }

  /**
   * Names are written in the same order as the options table. Null values still go to their
   * adapters; with JsonWriter's serializeNulls off, which is the default, a null value drops its
   * name as well, so those properties are left out of the output.
   */
  override fun toJson(writer: JsonWriter, value_: SlapiItem?) {
    if (value_ == null) {
      // A null item is rejected; nullSafe() on this adapter gives one that writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("articleNo")
    nullableStringAdapter.toJson(writer, value_.articleNo)
    writer.name("season")
    stringAdapter.toJson(writer, value_.season)
    writer.name("variantNo")
    stringAdapter.toJson(writer, value_.variantNo)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("sizeName")
    nullableStringAdapter.toJson(writer, value_.sizeName)
    writer.name("division")
    nullableStringAdapter.toJson(writer, value_.division)
    writer.name("categories")
    nullableListOfSlapiCategoryAdapter.toJson(writer, value_.categories)
    writer.name("department")
    nullableStringAdapter.toJson(writer, value_.department)
    writer.name("composition")
    nullableStringAdapter.toJson(writer, value_.composition)
    writer.name("colorName")
    nullableStringAdapter.toJson(writer, value_.colorName)
    writer.name("onlineUrl")
    nullableStringAdapter.toJson(writer, value_.onlineUrl)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("whitePriceOnline")
    nullableBigDecimalAdapter.toJson(writer, value_.whitePriceOnline)
    writer.name("whitePriceStores")
    nullableBigDecimalAdapter.toJson(writer, value_.whitePriceStores)
    writer.name("redPriceOnline")
    nullableBigDecimalAdapter.toJson(writer, value_.redPriceOnline)
    writer.name("redPriceStores")
    nullableBigDecimalAdapter.toJson(writer, value_.redPriceStores)
    writer.name("discountPercentage")
    nullableDoubleAdapter.toJson(writer, value_.discountPercentage)
    writer.name("discountInCurrency")
    nullableBigDecimalAdapter.toJson(writer, value_.discountInCurrency)
    writer.name("discountPercentageBeforeBasketDiscountApplied")
    nullableDoubleAdapter.toJson(writer, value_.discountPercentageBeforeBasketDiscountApplied)
    writer.name("discountPercentageAddedBy3For2")
    nullableDoubleAdapter.toJson(writer, value_.discountPercentageAddedBy3For2)
    writer.name("typeOfDiscount")
    nullableStringAdapter.toJson(writer, value_.typeOfDiscount)
    writer.name("instagramImages")
    nullableListOfSlapiInstagramItemAdapter.toJson(writer, value_.instagramImages)
    writer.name("instagramImage")
    nullableSlapiInstagramItemAdapter.toJson(writer, value_.instagramImage)
    writer.name("images")
    nullableListOfSlapiImageAdapter.toJson(writer, value_.images)
    writer.name("productCareInstructions")
    nullableSlapiProductCareInstructionsAdapter.toJson(writer, value_.productCareInstructions)
    writer.name("channels")
    nullableListOfStringAdapter.toJson(writer, value_.channels)
    writer.name("promotionClientHeader")
    nullableStringAdapter.toJson(writer, value_.promotionClientHeader)
    writer.name("promotionClientText")
    nullableStringAdapter.toJson(writer, value_.promotionClientText)
    writer.name("integrationSource")
    nullableStringAdapter.toJson(writer, value_.integrationSource)
    writer.endObject()
  }

  /**
   * Label naming the adapter and its model class; 27 is only the builder's starting capacity, and
   * the builder grows to fit.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("SlapiItem").append(')') }
}
