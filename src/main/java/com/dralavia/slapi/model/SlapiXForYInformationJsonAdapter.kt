/*
 * Maps SlapiXForYInformation to and from a JSON object with three required string names, all
 * handled by one shared String delegate. fromJson skips unrecognized names. It fails on an
 * explicit null as soon as that value is read, and on a missing name after the object closes.
 * toJson writes text, sticker and bundleId in that order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class SlapiXForYInformationJsonAdapter
internal constructor(
	moshi: Moshi
) : JsonAdapter<SlapiXForYInformation>() {
	// Index 0 is text, 1 is sticker and 2 is bundleId, matching the when branches in fromJson.
	private val options: JsonReader.Options = JsonReader.Options.of("text", "sticker", "bundleId")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter<String>(String::class.java, emptySet(), "text")

	override fun toString(): String = buildString(41) {
			append("GeneratedJsonAdapter(").append("SlapiXForYInformation").append(')') }

	override fun fromJson(reader: JsonReader): SlapiXForYInformation {
		var text: String? = null
		var sticker: String? = null
		var bundleId: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text",
						reader)
				1 -> sticker = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sticker",
						"sticker", reader)
				2 -> bundleId = stringAdapter.fromJson(reader) ?:
					throw unexpectedNull("bundleId", "bundleId", reader)
			}
		}
		reader.endObject()
		// With {"text":"a","bundleId":"b"}, the loop ends with sticker still null, and
		// missingProperty reports sticker.
		return SlapiXForYInformation(text ?: throw missingProperty("text", "text", reader),
				sticker ?: throw missingProperty("sticker", "sticker", reader),
				bundleId ?: throw missingProperty("bundleId", "bundleId", reader))
	}

	// A null value throws NullPointerException; callers that want JSON null need the nullSafe()
	// wrapper.
	override fun toJson(writer: JsonWriter, value_: SlapiXForYInformation?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("text")
		stringAdapter.toJson(writer, value_.text)
		writer.name("sticker")
		stringAdapter.toJson(writer, value_.sticker)
		writer.name("bundleId")
		stringAdapter.toJson(writer, value_.bundleId)
		writer.endObject()
	}
}
