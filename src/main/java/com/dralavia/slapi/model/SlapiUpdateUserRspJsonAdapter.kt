/*
 * Maps SlapiUpdateUserRsp to and from JSON with Moshi, using lowercase camelCase keys unlike the
 * SlapiUpdateUser adapter. fromJson fills nullable locals in whatever order keys arrive and skips
 * unknown ones. It insists on id, userToken and userId once the object is closed. toJson writes
 * all eight fields back in declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiUpdateUserRspJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiUpdateUserRsp>() {
  /**
   * Index order here drives the when branches below; termsAcceptedDate is index 7 and is read as a
   * plain string with no date parsing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userToken", "userId",
      "email", "name", "isStudent", "capabilities", "termsAcceptedDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isStudent")

  /**
   * Types.newParameterizedType builds the List<String> type so Moshi can resolve a collection
   * adapter for capabilities.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "capabilities")

  override fun toString(): String = "GeneratedJsonAdapter(SlapiUpdateUserRsp)"

  override fun fromJson(reader: JsonReader): SlapiUpdateUserRsp {
    var id: String? = null
    var userToken: String? = null
    var userId: String? = null
    var email: String? = null
    var name: String? = null
    var isStudent: Boolean? = null
    var capabilities: List<String>? = null
    var termsAcceptedDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each required field rejects an explicit null at its own key, e.g. userId: null throws
        // here even if id and userToken were already read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken",
            "userToken", reader)
        2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        3 -> email = nullableStringAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> isStudent = nullableBooleanAdapter.fromJson(reader)
        // A null or absent capabilities key leaves null rather than an empty list, so null and []
        // stay distinct.
        6 -> capabilities = nullableListOfStringAdapter.fromJson(reader)
        7 -> termsAcceptedDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported in constructor order, so a body lacking both id and
    // userId fails on id.
    return SlapiUpdateUserRsp(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        email = email,
        name = name,
        isStudent = isStudent,
        capabilities = capabilities,
        termsAcceptedDate = termsAcceptedDate
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiUpdateUserRsp?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("userToken")
    stringAdapter.toJson(writer, value.userToken)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("isStudent")
    nullableBooleanAdapter.toJson(writer, value.isStudent)
    writer.name("capabilities")
    // Null optional fields are written through their nullable adapters; whether the key appears
    // depends on the writer's serializeNulls setting.
    nullableListOfStringAdapter.toJson(writer, value.capabilities)
    writer.name("termsAcceptedDate")
    nullableStringAdapter.toJson(writer, value.termsAcceptedDate)
    writer.endObject()
  }
}
