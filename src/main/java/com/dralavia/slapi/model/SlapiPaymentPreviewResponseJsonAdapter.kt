/*
 * Converts between SlapiPaymentPreviewResponse and a JSON object holding one required field,
 * totalCharge. fromJson ignores every other key and throws if totalCharge is null or absent.
 * toJson writes just that field.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.math.BigDecimal

/**
 * JSON Adapter for the Moshi model [SlapiPaymentPreviewResponse]
 */
class SlapiPaymentPreviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPaymentPreviewResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalCharge")

  /**
   * BigDecimal handling is delegated to whatever adapter the given Moshi resolves for it, looked
   * up once when this adapter is constructed. This class adds no number parsing of its own.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "totalCharge")

  override fun fromJson(reader: JsonReader): SlapiPaymentPreviewResponse? {
    reader.beginObject()
    var totalCharge: BigDecimal? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A value of 0 is accepted like any other; only a JSON null is rejected here.
        0 -> totalCharge = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("totalCharge", "totalCharge", reader)
      }
    }
    reader.endObject()
    return SlapiPaymentPreviewResponse(
        totalCharge = totalCharge ?: throw missingProperty("totalCharge", "totalCharge", reader), 
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiPaymentPreviewResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalCharge")
    bigDecimalAdapter.toJson(writer, value.totalCharge)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SlapiPaymentPreviewResponse)"
}
