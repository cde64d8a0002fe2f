/*
 * Converts SlapiImage to and from a JSON object with nine keys. Only imageType and imageUrl are
 * required. width, height and version are nullable integers, originalAssetId and fileName are
 * nullable strings, and models and creators are nullable lists whose elements go to the
 * SlapiImagePerson adapter. fromJson collects values in any key order, ignores unknown keys, and
 * checks the two required strings only after the object closes. toJson writes all nine keys in
 * declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class SlapiImageJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiImage>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableListOfSlapiImagePersonAdapter: JsonAdapter<List<SlapiImagePerson>?>

    init {
        val names = arrayOf(
            "imageType",
            "width",
            "height",
            "version",
            "imageUrl",
            "originalAssetId",
            "fileName",
            "models",
            "creators"
        )
        // The branch numbers in fromJson are positions in this array: 0 is imageType, 4 is
        // imageUrl, 7 is models and 8 is creators.
        options = JsonReader.Options.of(*names)
        var emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(
            String::class.java,
            emptySet, "imageType"
        )
        emptySet = emptySet<Annotation>()
        // The boxed Integer class is requested so that JSON null reads as null; Moshi's adapter
        // for the primitive int would reject it.
        nullableIntAdapter = moshi.adapter(
            Int::class.javaObjectType,
            emptySet, "width"
        )
        emptySet = emptySet<Annotation>()
        nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet, "originalAssetId"
        )
        // One List<SlapiImagePerson> adapter serves both models and creators.
        val type = Types.newParameterizedType(
            List::class.java,
            SlapiImagePerson::class.java
        )
        emptySet = emptySet<Annotation>()
        nullableListOfSlapiImagePersonAdapter = moshi.adapter(
            type,
            emptySet, "models"
        )
    }

    override fun fromJson(reader: JsonReader): SlapiImage {
        reader.beginObject()
        var imageType: String? = null
        var width: Int? = null
        var height: Int? = null
        var version: Int? = null
        var imageUrl: String? = null
        var originalAssetId: String? = null
        var fileName: String? = null
        var models: List<SlapiImagePerson>? = null
        var creators: List<SlapiImagePerson>? = null
        while (reader.hasNext()) {
            // An unrecognised key gives -1 and is skipped together with its value; a repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageType", "imageType", reader)
                // An absent key and an explicit null both leave the local null, so the constructor
                // receives null in either case.
                1 -> width = nullableIntAdapter.fromJson(reader)
                2 -> height = nullableIntAdapter.fromJson(reader)
                3 -> version = nullableIntAdapter.fromJson(reader)
                4 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                5 -> originalAssetId = nullableStringAdapter.fromJson(reader)
                6 -> fileName = nullableStringAdapter.fromJson(reader)
                7 -> models = nullableListOfSlapiImagePersonAdapter.fromJson(reader)
                8 -> creators = nullableListOfSlapiImagePersonAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only the two required strings are checked here; the seven optional values go into the
        // constructor as collected, and are null when absent.
        return SlapiImage(
            imageType
                ?: throw Util.missingProperty(
                    "imageType",
                    "imageType", reader
                ), width, height, version, imageUrl
                ?: throw Util.missingProperty("imageUrl", "imageUrl", reader), originalAssetId, fileName,
            models, creators
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiImage?) {
        val nnValue = Objects.requireNonNull<SlapiImage>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("imageType")
        stringAdapter.toJson(writer, nnValue.imageType)
        writer.name("width")
        nullableIntAdapter.toJson(writer, nnValue.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, nnValue.height)
        writer.name("version")
        nullableIntAdapter.toJson(writer, nnValue.version)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, nnValue.imageUrl)
        writer.name("originalAssetId")
        nullableStringAdapter.toJson(writer, nnValue.originalAssetId)
        writer.name("fileName")
        nullableStringAdapter.toJson(writer, nnValue.fileName)
        writer.name("models")
        // A null list goes straight to the nullable adapter, and no empty array is substituted for
        // it. Whether the key then appears as null depends on the writer's serializeNulls setting.
        nullableListOfSlapiImagePersonAdapter.toJson(writer, nnValue.models)
        writer.name("creators")
        nullableListOfSlapiImagePersonAdapter.toJson(writer, nnValue.creators)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SlapiImage)"
    }
}
