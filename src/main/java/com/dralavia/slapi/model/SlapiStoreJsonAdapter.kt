/*
 * Converts a store between its JSON object form and SlapiStore, in both directions, using Moshi.
 * The constructor looks up one child adapter per value type from the given Moshi instance once,
 * and every fromJson and toJson call reuses them. Reading matches each key against a fixed name
 * table, collects values into local variables, then checks the required ones after the closing
 * brace. Writing emits all ten keys in one fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

class SlapiStoreJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiStore>() {
  /**
   * Key table for selectName. The position of each name is the index that the when branches in
   * fromJson switch on, so reordering this list without renumbering those branches would put
   * values into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("storeCode", "city", "name", "country", "countryCode", "openingHours",
          "openingHourExceptions", "longitude", "latitude", "paymentProviderSettings")

  /**
   * One String adapter serves all five text fields. The last argument is only the field name Moshi
   * reports if the lookup fails, so naming storeCode here does not limit where the adapter is
   * used.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "storeCode")

  private val listOfSlapiOpeningHoursAdapter: JsonAdapter<List<SlapiOpeningHours>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
          SlapiOpeningHours::class.java), emptySet(), "openingHours")

  private val nullableListOfSlapiOpeningHoursExceptionsAdapter:
      JsonAdapter<List<SlapiOpeningHoursExceptions>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
          SlapiOpeningHoursExceptions::class.java), emptySet(), "openingHourExceptions")

  /**
   * Boxed Double rather than primitive, so a JSON null for longitude or latitude reads as null
   * instead of failing. One adapter serves both coordinates.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "longitude")

  private val nullableListOfSlapiPaymentProviderSettingAdapter:
      JsonAdapter<List<SlapiPaymentProviderSetting>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
          SlapiPaymentProviderSetting::class.java), emptySet(), "paymentProviderSettings")

  override fun toString(): String = "GeneratedJsonAdapter(SlapiStore)"

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value: two storeCode
   * entries "A" then "B" yield storeCode "B". Each local stays null until its key is seen.
   */
  override fun fromJson(reader: JsonReader): SlapiStore {
    var storeCode: String? = null
    var city: String? = null
    var name: String? = null
    var country: String? = null
    var countryCode: String? = null
    var openingHours: List<SlapiOpeningHours>? = null
    var openingHourExceptions: List<SlapiOpeningHoursExceptions>? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var paymentProviderSettings: List<SlapiPaymentProviderSetting>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their whole value, nested or not, so extra
          // fields in the payload do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present but holds null fails here through unexpectedNull. This is separate
        // from the after-loop check for a key that never appeared.
        0 -> storeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeCode",
            "storeCode", reader)
        1 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        4 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "countryCode", "countryCode", reader)
        5 -> openingHours =
            listOfSlapiOpeningHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "openingHours", "openingHours", reader)
        // For the optional lists and coordinates, a JSON null and a missing key both leave the
        // value null, and neither throws.
        6 -> openingHourExceptions = nullableListOfSlapiOpeningHoursExceptionsAdapter.fromJson(
            reader)
        7 -> longitude = nullableDoubleAdapter.fromJson(reader)
        8 -> latitude = nullableDoubleAdapter.fromJson(reader)
        9 -> paymentProviderSettings =
            nullableListOfSlapiPaymentProviderSettingAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, so an absent key is reported through
    // missingProperty with the reader's path. The four optional ones pass through as null.
    return SlapiStore(
      storeCode = storeCode ?: throw Util.missingProperty("storeCode", "storeCode", reader),
      city = city ?: throw Util.missingProperty("city", "city", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      country = country ?: throw Util.missingProperty("country", "country", reader),
      countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
      openingHours = openingHours ?: throw Util.missingProperty("openingHours", "openingHours",
          reader),
      openingHourExceptions = openingHourExceptions,
      longitude = longitude,
      latitude = latitude,
      paymentProviderSettings = paymentProviderSettings
    )
  }

  /**
   * Keys are written in this fixed order, whatever order they were read in. For null optional
   * fields the name is still passed, and whether it appears in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SlapiStore?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("storeCode")
    stringAdapter.toJson(writer, value_.storeCode)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("openingHours")
    listOfSlapiOpeningHoursAdapter.toJson(writer, value_.openingHours)
    writer.name("openingHourExceptions")
    nullableListOfSlapiOpeningHoursExceptionsAdapter.toJson(writer, value_.openingHourExceptions)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("paymentProviderSettings")
    nullableListOfSlapiPaymentProviderSettingAdapter.toJson(writer, value_.paymentProviderSettings)
    writer.endObject()
  }
}
