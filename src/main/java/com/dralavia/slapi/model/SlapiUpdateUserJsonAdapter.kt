/*
 * Maps SlapiUpdateUser to and from a JSON object with Moshi. fromJson collects each recognised key
 * into a lowercase local and skips unknown keys. It then requires ClientId, Brand, userToken and
 * id before constructing the object, while the four optional fields default to null. toJson emits
 * all eight keys in declaration order using the same case-sensitive names.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiUpdateUserJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiUpdateUser>() {
  /**
   * Matching is case-sensitive, so a lowercase clientId key does not hit index 0 and is skipped as
   * unknown.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("ClientId", "Brand", "userToken", "id", "Email", "Name", "IsStudent",
      "termsAccepted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ClientId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Email")

  /**
   * The boxed Boolean type is requested so that JSON null can be represented; it serves both
   * IsStudent and termsAccepted.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "IsStudent")

  override fun toString(): String = "GeneratedJsonAdapter(SlapiUpdateUser)"

  override fun fromJson(reader: JsonReader): SlapiUpdateUser {
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var id: String? = null
    var email: String? = null
    var name: String? = null
    var isStudent: Boolean? = null
    var termsAccepted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key that is present but null throws immediately, e.g. id: null fails at that
        // key even if id appears again later.
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClientId",
            "ClientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Brand", "Brand",
            reader)
        2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken",
            "userToken", reader)
        3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Optional strings and booleans accept JSON null without error, so a null Email here
        // cannot be told apart from an omitted one.
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> isStudent = nullableBooleanAdapter.fromJson(reader)
        7 -> termsAccepted = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The locals are mapped back to the capitalised constructor parameters. A required key missing
    // from the input surfaces here; for example, a body with only ClientId and Brand fails on
    // userToken.
    return SlapiUpdateUser(
        ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
        Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        Email = email,
        Name = name,
        IsStudent = isStudent,
        termsAccepted = termsAccepted
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiUpdateUser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClientId")
    stringAdapter.toJson(writer, value.ClientId)
    writer.name("Brand")
    stringAdapter.toJson(writer, value.Brand)
    writer.name("userToken")
    stringAdapter.toJson(writer, value.userToken)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("Email")
    nullableStringAdapter.toJson(writer, value.Email)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value.Name)
    writer.name("IsStudent")
    nullableBooleanAdapter.toJson(writer, value.IsStudent)
    writer.name("termsAccepted")
    nullableBooleanAdapter.toJson(writer, value.termsAccepted)
    writer.endObject()
  }
}
