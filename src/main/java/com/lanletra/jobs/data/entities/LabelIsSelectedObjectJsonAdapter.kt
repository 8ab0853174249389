/*
 * Maps a JSON object with the keys label and is_selected to a LabelIsSelectedObject and back,
 * using a nullable String adapter and a nullable Boolean adapter from the Moshi instance. fromJson
 * clears one mask bit for each known key it meets. It then calls the plain constructor when both
 * keys were seen, and otherwise the defaults constructor cached in constructorRef. Unknown keys
 * are skipped, and a repeated key keeps its last value.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [LabelIsSelectedObject]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class LabelIsSelectedObjectJsonAdapter(moshi: Moshi) : JsonAdapter<LabelIsSelectedObject>() {
    /**
     * Index 0 is label and index 1 is is_selected; the branches in fromJson and the mask bits 0x1
     * and 0x2 follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "is_selected")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null is read as null instead of
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isSelected")

    @Volatile
    private var constructorRef: Constructor<LabelIsSelectedObject>? = null

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(LabelIsSelectedObject)") }

    override fun fromJson(reader: JsonReader): LabelIsSelectedObject {
        var label: String? = null
        var isSelected: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both bits cleared the mask is 0xfffffffc. {"label":"A"} leaves 0xfffffffe, so the
        // defaults constructor gives isSelected its default of null.
        if (mask0 == 0xfffffffc.toInt()) {
            return LabelIsSelectedObject(
                label = label,
                isSelected = isSelected
            )
        }
        // The types listed must match the constructor's parameters in declaration order, followed
        // by the Int mask and the marker class.
        val localConstructor: Constructor<LabelIsSelectedObject> = constructorRef ?: LabelIsSelectedObject::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            label,
            isSelected,
            mask0,
            null
        )
    }

    /**
     * A null value throws. Whether a null property is written as null or left out depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LabelIsSelectedObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("is_selected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }
}
