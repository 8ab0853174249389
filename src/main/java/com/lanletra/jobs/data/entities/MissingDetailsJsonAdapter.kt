/*
 * Converts MissingDetails to and from a JSON object with the keys resume_unlocked, message and
 * list, passing each value to a Moshi adapter built once in the constructor. fromJson records in a
 * bit mask which keys appeared. It then builds the object through the plain constructor when all
 * three keys appeared, or otherwise through a reflectively found defaults constructor that fills
 * in the absent ones. toJson names all three keys in a fixed order.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as TypeUtils
import com.squareup.moshi.Types as DebugFlags
import java.io.IOException
import java.lang.reflect.Constructor

class MissingDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MissingDetails>() {

    @Volatile
    private var constructorRef: Constructor<MissingDetails>? = null

    /**
     * The order of these names fixes the indexes selectName returns, and the when branches in
     * fromJson match on those indexes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("resume_unlocked", "message", "list")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "resumeUnlocked")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "message")

    private val nullableListOfNullableDetailedItemAdapter: JsonAdapter<List<DetailedItem?>?> =
        moshi.adapter(
            DebugFlags.newParameterizedType(
                List::class.java,
                DetailedItem::class.java
            ), DefaultLcsResponses.NO_ANNOTATIONS, "list"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MissingDetails {
        reader.beginObject()

        var resumeUnlocked: Boolean? = null
        var message: String? = null
        var list: List<DetailedItem?>? = null
        // All bits start set, and each key read clears its own bit: bit 0 for resume_unlocked, bit
        // 1 for message, bit 2 for list. A key given as JSON null still clears its bit, so an
        // explicit null replaces the default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resumeUnlocked = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    list = nullableListOfNullableDetailedItemAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFF8 is the mask with bits 0 to 2 all clear. If only message arrived, mask is
        // 0xFFFFFFFD, so the defaults constructor runs and resumeUnlocked and list take their
        // declared defaults.
        if (mask == 0xFFFFFFF8.toInt()) {
            return MissingDetails(resumeUnlocked, message, list)
        }

        var ctor = constructorRef
        if (ctor == null) {
            ctor = MissingDetails::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        return ctor.newInstance(resumeUnlocked, message, list, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: MissingDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("resume_unlocked")
        nullableBooleanAdapter.toJson(writer, value.resumeUnlocked)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("list")
        nullableListOfNullableDetailedItemAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter").append('(')
                .append("MissingDetails").append(')')
        }
    }
}
