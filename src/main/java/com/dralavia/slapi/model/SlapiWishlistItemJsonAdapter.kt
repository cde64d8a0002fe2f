/*
 * Reads and writes SlapiWishlistItem JSON objects through Moshi. It uses a String delegate for
 * dateAdded, a SlapiItem delegate for the nested item (resolved from the same Moshi instance), and
 * a primitive Boolean delegate for inProductCatalogue. All three properties are required, so
 * parsing fails if any of them is null or absent.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class SlapiWishlistItemJsonAdapter
internal constructor(
	moshi: Moshi
) : JsonAdapter<SlapiWishlistItem>() {
	private val options: JsonReader.Options = JsonReader.Options.of("dateAdded", "item",
			"inProductCatalogue")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter<String>(String::class.java, emptySet(), "dateAdded")

	private val slapiItemAdapter: JsonAdapter<SlapiItem> =
		moshi.adapter<SlapiItem>(SlapiItem::class.java, emptySet(), "item")

	private val booleanAdapter: JsonAdapter<Boolean> =
		moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "inProductCatalogue")

	override fun toString(): String = buildString(41) {
			append("GeneratedJsonAdapter(").append("SlapiWishlistItem").append(')') }

	override fun fromJson(reader: JsonReader): SlapiWishlistItem {
		var dateAdded: String? = null
		var item: SlapiItem? = null
		var inProductCatalogue: Boolean? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// Unknown names are skipped. A known name that repeats overwrites the earlier value.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> dateAdded = stringAdapter.fromJson(reader) ?:
					throw unexpectedNull("dateAdded", "dateAdded", reader)
				// A JSON null item fails here instead of producing an entry without its nested
				// SlapiItem.
				1 -> item = slapiItemAdapter.fromJson(reader) ?: throw unexpectedNull("item", "item",
						reader)
				2 -> inProductCatalogue = booleanAdapter.fromJson(reader) ?:
						throw unexpectedNull("inProductCatalogue", "inProductCatalogue", reader)
			}
		}
		// Checked only after the closing brace. So {"dateAdded":"x","item":{...}} is read fully
		// and then fails with missingProperty for inProductCatalogue.
		reader.endObject()
		return SlapiWishlistItem(dateAdded ?: throw missingProperty("dateAdded", "dateAdded", reader),
				item ?: throw missingProperty("item", "item", reader), inProductCatalogue ?: throw
				missingProperty("inProductCatalogue", "inProductCatalogue", reader))
	}

	// Writes the three names in declaration order; the nested item is serialized by the SlapiItem
	// delegate.
	override fun toJson(writer: JsonWriter, value_: SlapiWishlistItem?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("dateAdded")
		stringAdapter.toJson(writer, value_.dateAdded)
		writer.name("item")
		slapiItemAdapter.toJson(writer, value_.item)
		writer.name("inProductCatalogue")
		booleanAdapter.toJson(writer, value_.inProductCatalogue)
		writer.endObject()
	}
}
