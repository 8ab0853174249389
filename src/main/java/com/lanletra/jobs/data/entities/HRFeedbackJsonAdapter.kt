/*
 * Converts HRFeedback to and from a JSON object whose one known key, "data", holds a list of
 * HrFeedbackOptions that a delegate list adapter reads and writes. fromJson walks the object's
 * keys and records in a bitmask which constructor parameters it has seen. If "data" was present it
 * calls the constructor directly. If not, it goes through a reflective defaults constructor, which
 * is looked up once and cached in constructorRef. toJson writes the same single key back.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as TypeUtils
import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.Types as DebugFlags
import java.io.IOException
import java.lang.reflect.Constructor

class HRFeedbackJsonAdapter(moshi: Moshi) :
    JsonAdapter<HRFeedback>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("data"))

    private val nullableListOfHrFeedbackOptionsAdapter: JsonAdapter<List<HrFeedbackOptions>?> =
        moshi.adapter(
            DebugFlags.newParameterizedType(
                List::class.java,
                HrFeedbackOptions::class.java
            ), DefaultLcsResponses.NO_ANNOTATIONS, "options"
        )

    /**
     * Cache for the reflective constructor; it is volatile so other threads see the stored value,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HRFeedback>? = null
    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(HRFeedback)") }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HRFeedback {
        var options: List<HrFeedbackOptions>? = null
        // Each set bit marks a parameter not yet read, so starting at -1 means every parameter
        // counts as missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys other than "data" are dropped together with their value, so extra
                    // fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    options =
                        nullableListOfHrFeedbackOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"data": []} clears bit 0, giving -2 (0xfffffffe), so the plain constructor
        // runs; {} leaves the mask at -1, so the default for options is applied instead.
        if (mask0 == 0xfffffffe.toInt()) {
            return HRFeedback(options)
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<HRFeedback>? =
                constructorRef
                    ?: (HRFeedback::class.java.getDeclaredConstructor(
                        MutableList::class.java, *arrayOf(
                            Int::class.javaPrimitiveType,
                            TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
                        ) as Array<Class<*>>
                    ).also {
                        constructorRef = it
                    })
            return localConstructor!!.newInstance(options, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HRFeedback?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfHrFeedbackOptionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

}
