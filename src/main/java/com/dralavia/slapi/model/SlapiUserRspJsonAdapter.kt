/*
 * Converts SlapiUserRsp to and from JSON objects with Moshi. The constructor resolves one delegate
 * adapter for each property type from the given Moshi instance. fromJson matches each JSON name
 * against options, reads values into local holders, and builds the object only after the closing
 * brace. toJson writes every property back in declaration order. The adapter keeps no state in its
 * own fields between calls, so one instance can serve repeated reads and writes.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class SlapiUserRspJsonAdapter
internal constructor(
	moshi: Moshi
) : JsonAdapter<SlapiUserRsp>() {
	// The order of names here fixes the indices used by fromJson's when branches: "id" is 0 and
	// "termsAcceptedDate" is 14. Inserting or reordering a name shifts every branch after it.
	private val options: JsonReader.Options = JsonReader.Options.of("id",
			"userToken",
			"userId",
			"brand",
			"consumerName",
			"name",
			"lastName",
			"firstName",
			"email",
			"discountLevel",
			"gender",
			"birthDate",
			"isStudent",
			"capabilities",
			"termsAcceptedDate")

	// Shared by all five required string properties: id, userToken, userId, brand and
	// consumerName.
	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter<String>(String::class.java, emptySet(), "id")

	// Same String type as stringAdapter; these properties differ only in that fromJson keeps a
	// null result instead of throwing.
	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter<String?>(String::class.java, emptySet(), "name")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
			emptySet(), "discountLevel")

	// gender and birthDate accept any JSON value, which Moshi's Object adapter turns into maps,
	// lists, strings, numbers, booleans or null.
	private val nullableAnyAdapter: JsonAdapter<Any?> =
		moshi.adapter<Any?>(Any::class.java, emptySet(), "gender")

	// Looked up as the boxed Boolean type, so isStudent can hold null.
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
		moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isStudent")

	private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
			moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
			String::class.java), emptySet(), "capabilities")

	override fun toString(): String = buildString(36) {
			append("GeneratedJsonAdapter(").append("SlapiUserRsp").append(')') }

	// Each local starts as null so that an absent name can be detected after the loop.
	override fun fromJson(reader: JsonReader): SlapiUserRsp {
		var id: String? = null
		var userToken: String? = null
		var userId: String? = null
		var brand: String? = null
		var consumerName: String? = null
		var name: String? = null
		var lastName: String? = null
		var firstName: String? = null
		var email: String? = null
		// Held as Int? even though the property is a plain Int, so a missing discountLevel shows
		// up as null after parsing.
		var discountLevel: Int? = null
		var gender: Any? = null
		var birthDate: Any? = null
		var isStudent: Boolean? = null
		var capabilities: List<String>? = null
		var termsAcceptedDate: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns the index of a matching name in options, or -1 for any other
			// name. For -1 both the name and its value are skipped, so extra fields don't fail the
			// read. A name that appears twice overwrites the earlier value.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				// For required properties an explicit JSON null fails at once with unexpectedNull,
				// which names the property and the reader path. For example, {"id":null} throws
				// here before the rest of the object is read.
				0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
						reader)
				1 -> userToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userToken",
						"userToken", reader)
				2 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId",
						"userId", reader)
				3 -> brand = stringAdapter.fromJson(reader) ?: throw unexpectedNull("brand", "brand",
						reader)
				4 -> consumerName = stringAdapter.fromJson(reader) ?:
					throw unexpectedNull("consumerName", "consumerName", reader)
				5 -> {
					// Optional strings treat null and an absent name alike, so after parsing the
					// two cases can't be told apart.
					name = nullableStringAdapter.fromJson(reader)
				}
				6 -> {
					lastName = nullableStringAdapter.fromJson(reader)
				}
				7 -> {
					firstName = nullableStringAdapter.fromJson(reader)
				}
				8 -> {
					email = nullableStringAdapter.fromJson(reader)
				}
				9 -> discountLevel = intAdapter.fromJson(reader) ?:
						throw unexpectedNull("discountLevel", "discountLevel", reader)
				10 -> gender = nullableAnyAdapter.fromJson(reader)
				11 -> birthDate = nullableAnyAdapter.fromJson(reader)
				12 -> isStudent = nullableBooleanAdapter.fromJson(reader)
				13 -> capabilities = nullableListOfStringAdapter.fromJson(reader)
				14 -> termsAcceptedDate = nullableStringAdapter.fromJson(reader)
			}
		}
		// Required properties that are still null here were never present. The ?: throws run in
		// parameter order, so an object lacking both userId and brand reports userId.
		reader.endObject()
		return SlapiUserRsp(id ?: throw missingProperty("id", "id", reader),
				userToken ?: throw missingProperty("userToken", "userToken", reader),
				userId ?: throw missingProperty("userId", "userId", reader),
				brand ?: throw missingProperty("brand", "brand", reader),
				consumerName ?: throw missingProperty("consumerName", "consumerName", reader),
				name, lastName, firstName, email, discountLevel ?: throw
				missingProperty("discountLevel", "discountLevel", reader),
				gender, birthDate, isStudent, capabilities, termsAcceptedDate)
	}

	// Rejects a null value rather than writing JSON null; wrapping with nullSafe() handles nulls
	// before this is reached.
	override fun toJson(writer: JsonWriter, value_: SlapiUserRsp?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// All fifteen names are written in declaration order, nullable ones included. Whether a
		// name with a null value is actually emitted depends on the writer's serializeNulls
		// setting.
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("userToken")
		stringAdapter.toJson(writer, value_.userToken)
		writer.name("userId")
		stringAdapter.toJson(writer, value_.userId)
		writer.name("brand")
		stringAdapter.toJson(writer, value_.brand)
		writer.name("consumerName")
		stringAdapter.toJson(writer, value_.consumerName)
		writer.name("name")
		nullableStringAdapter.toJson(writer, value_.name)
		writer.name("lastName")
		nullableStringAdapter.toJson(writer, value_.lastName)
		writer.name("firstName")
		nullableStringAdapter.toJson(writer, value_.firstName)
		writer.name("email")
		nullableStringAdapter.toJson(writer, value_.email)
		writer.name("discountLevel")
		intAdapter.toJson(writer, value_.discountLevel)
		writer.name("gender")
		nullableAnyAdapter.toJson(writer, value_.gender)
		writer.name("birthDate")
		nullableAnyAdapter.toJson(writer, value_.birthDate)
		writer.name("isStudent")
		nullableBooleanAdapter.toJson(writer, value_.isStudent)
		writer.name("capabilities")
		nullableListOfStringAdapter.toJson(writer, value_.capabilities)
		writer.name("termsAcceptedDate")
		nullableStringAdapter.toJson(writer, value_.termsAcceptedDate)
		writer.endObject()
	}
}
