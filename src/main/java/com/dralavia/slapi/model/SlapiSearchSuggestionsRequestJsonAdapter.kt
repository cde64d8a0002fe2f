/*
 * Maps SlapiSearchSuggestionsRequest to and from a JSON object whose four keys are all required
 * strings. fromJson matches keys by index in options, skips unknown ones, and throws if any key is
 * null or missing. toJson refuses a null value and otherwise writes the keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class SlapiSearchSuggestionsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiSearchSuggestionsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "countryCode",
      "term")

  /**
   * This single adapter reads and writes all four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  public override fun toString(): String =
      buildString(55) { append("GeneratedJsonAdapter(").append("SlapiSearchSuggestionsRequest").append(')') }

  public override fun fromJson(reader: JsonReader): SlapiSearchSuggestionsRequest {
    var clientId: String? = null
    var brand: String? = null
    var countryCode: String? = null
    var term: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"term":"ab","clientId":"c"} selectName returns 3 then 0, and the constructor call
      // below then throws for the missing brand.
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("clientId", "clientId", reader)

        1 -> brand = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("brand", "brand", reader)

        2 -> countryCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)

        3 -> term = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("term", "term", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come first because selectName leaves an unmatched name unconsumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run clientId, brand, countryCode, term, so the first absent key in that order is the
    // one reported.
    return SlapiSearchSuggestionsRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
        term = term ?: throw Util.missingProperty("term", "term", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: SlapiSearchSuggestionsRequest?) {
    // A null request is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("term")
    stringAdapter.toJson(writer, value.term)
    writer.endObject()
  }
}
