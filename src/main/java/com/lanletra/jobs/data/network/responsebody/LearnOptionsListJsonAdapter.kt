/*
 * Reads and writes LearnOptionsList as a JSON object with "id" and "label". fromJson records in a
 * bit mask which of the two keys appeared. When both are present it calls the constructor
 * directly; otherwise it passes the mask to the reflective default-argument constructor, which is
 * cached on first use, so absent keys become null.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as CollectionsUtils
import java.lang.reflect.Constructor

class LearnOptionsListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LearnOptionsList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "optionId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "label")


    @Volatile
    private var constructorRef: Constructor<LearnOptionsList>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LearnOptionsList)"

    override fun fromJson(reader: JsonReader): LearnOptionsList {
        reader.beginObject()
        var optionId: Int? = null
        var label: String? = null
        // Each bit still set marks a parameter left at its default value
        var mask: Int = -1

        while (reader.hasNext()) {
            // Unknown keys are skipped, name and value together. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    optionId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // Both bits cleared gives 0xfffffffc. A body with only "label" leaves bit 0 set, which
        // gives 0xfffffffd, so optionId falls back to its null default.
        return if (mask == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            LearnOptionsList(
                optionId = optionId,
                label = label,
            )
        } else {
            val localConstructor: Constructor<LearnOptionsList> = this@LearnOptionsListJsonAdapter.constructorRef ?: run {
                // The lookup runs once per adapter instance. Its signature is the two properties,
                // a primitive int mask and the marker type, and it must change whenever the data
                // class changes.
                LearnOptionsList::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Integer.TYPE,
                    CollectionsUtils.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this@LearnOptionsListJsonAdapter.constructorRef = it
                }
            }

            localConstructor.newInstance(
                optionId,
                label,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: LearnOptionsList?,
    ) {
        // A null value throws here; nullSafe wraps the adapter so that it writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.optionId)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}
