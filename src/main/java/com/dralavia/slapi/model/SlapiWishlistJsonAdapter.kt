/*
 * Converts SlapiWishlist objects to and from JSON with Moshi. id, userId and brand go through a
 * shared String delegate and must be present and non-null. items is read as a list whose elements
 * are each decoded by the SlapiWishlistItem adapter that Moshi resolves. Reading collects values
 * into locals and constructs the wishlist only after the object closes.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class SlapiWishlistJsonAdapter
internal constructor(
	moshi: Moshi
) : JsonAdapter<SlapiWishlist>() {
	private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "brand", "items")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter<String>(String::class.java, emptySet(), "id")

    // Built from a parameterized List<SlapiWishlistItem> type, so Moshi returns a list adapter
    // that applies the element adapter to each entry. A JSON null list stays null.
    private val nullableListOfSlapiWishlistItemAdapter: JsonAdapter<List<SlapiWishlistItem>?> =
		moshi.adapter<List<SlapiWishlistItem>?>(Types.newParameterizedType(List::class.java,
			SlapiWishlistItem::class.java), emptySet(), "items")

	override fun toString(): String = buildString(33) {
			append("GeneratedJsonAdapter(").append("SlapiWishlist").append(')') }

	override fun fromJson(reader: JsonReader): SlapiWishlist {
		var id: String? = null
		var userId: String? = null
		var brand: String? = null
		var items: List<SlapiWishlistItem>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
						reader)
				1 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId",
						reader)
				2 -> brand = stringAdapter.fromJson(reader) ?: throw unexpectedNull("brand", "brand",
						reader)
				// Any exception thrown while decoding an element propagates out of fromJson, so
				// one bad entry aborts the whole wishlist read.
				3 -> items = nullableListOfSlapiWishlistItemAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		// An absent items name leaves items null, the same as an explicit JSON null.
		return SlapiWishlist(id ?: throw missingProperty("id", "id", reader),
				userId ?: throw missingProperty("userId", "userId", reader),
				brand ?: throw missingProperty("brand", "brand", reader),
				items)
	}

	// Throws on a null wishlist. The items list, null or not, is handed to the list delegate.
	override fun toJson(writer: JsonWriter, value_: SlapiWishlist?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("userId")
		stringAdapter.toJson(writer, value_.userId)
		writer.name("brand")
		stringAdapter.toJson(writer, value_.brand)
		writer.name("items")
        nullableListOfSlapiWishlistItemAdapter.toJson(writer, value_.items)
		writer.endObject()
	}
}
