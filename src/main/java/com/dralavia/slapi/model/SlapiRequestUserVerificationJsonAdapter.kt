/*
 * Reads and writes SlapiRequestUserVerification as a JSON object of seven keys. fromJson collects
 * each recognised key into a nullable local and ignores unknown keys. Only after the closing brace
 * does it check that brand, clientId, userToken, email and isStudent were given, and then it
 * constructs the object. name and termsAccepted stay null when absent or null. toJson rejects a
 * null value and writes every key in declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class SlapiRequestUserVerificationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiRequestUserVerification>() {
  /**
   * Index order here must match the when branches 0 to 6 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "clientId", "userToken",
      "email", "name", "termsAccepted", "isStudent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * javaObjectType asks for the boxed Boolean so that a JSON null for termsAccepted can be read as
   * null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "termsAccepted")

  /**
   * isStudent gets a separate non-null Boolean adapter; missing or null input for it fails instead
   * of defaulting to false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isStudent")

  public override fun toString(): String =
      buildString(52) { append("GeneratedJsonAdapter(").append("SlapiRequestUserVerification").append(')') }

  public override fun fromJson(reader: JsonReader): SlapiRequestUserVerification {
    var brand: String? = null
    var clientId: String? = null
    var userToken: String? = null
    var email: String? = null
    var name: String? = null
    var termsAccepted: Boolean? = null
    var isStudent: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With keys arriving as {"isStudent":true,"brand":"b"}, selectName yields 6 then 0, so the
      // order in the JSON does not matter.
      when (reader.selectName(options)) {
        0 -> brand = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("brand", "brand", reader)

        1 -> clientId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("clientId", "clientId", reader)

        2 -> userToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userToken", "userToken", reader)

        3 -> email = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("email", "email", reader)

        4 -> name = nullableStringAdapter.fromJson(reader)

        // Both absent and explicit null leave termsAccepted null, so the result cannot tell them
        // apart.
        5 -> termsAccepted = nullableBooleanAdapter.fromJson(reader)

        6 -> isStudent = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isStudent", "isStudent", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If email is the only required key missing, missingProperty names email and no object is
    // built.
    return SlapiRequestUserVerification(
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        name = name,
        termsAccepted = termsAccepted,
        isStudent = isStudent ?: throw Util.missingProperty("isStudent", "isStudent", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: SlapiRequestUserVerification?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("userToken")
    stringAdapter.toJson(writer, value.userToken)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("name")
    // A null name or termsAccepted is still handed to its adapter, so whether the key appears in
    // output depends on the writer's null handling.
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("termsAccepted")
    nullableBooleanAdapter.toJson(writer, value.termsAccepted)
    writer.name("isStudent")
    booleanAdapter.toJson(writer, value.isStudent)
    writer.endObject()
  }
}
