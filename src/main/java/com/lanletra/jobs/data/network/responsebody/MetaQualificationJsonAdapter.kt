/*
 * Reads and writes MetaQualification as a JSON object with the keys options and version, ignoring
 * any other keys. fromJson keeps a bit mask of the keys it read. If both keys came, it calls the
 * constructor directly. Otherwise it goes through the cached defaults constructor, so absent
 * fields take their declared defaults. toJson writes both keys and throws on a null value.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Qualification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MetaQualificationJsonAdapter(moshi: Moshi) : JsonAdapter<MetaQualification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("options", "version")

    /**
     * The parameterized List<Qualification> type makes Moshi pick a list adapter that decodes each
     * element as a Qualification.
     */
    private val listType = Types.newParameterizedType(List::class.java, Qualification::class.java)
    private val nullableListOfQualificationAdapter: JsonAdapter<List<Qualification>?> =
        moshi.adapter(listType, emptySet(), "options")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "version")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<MetaQualification>? = null

    override fun fromJson(reader: JsonReader): MetaQualification {

        reader.beginObject()

        var qOptions: List<Qualification>? = null
        var version: Int? = null
        // The mask starts with every bit set. Bit 0 is cleared for options and bit 1 for version,
        // so reading only version gives -1 with bit 1 cleared, which is -3.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    qOptions = nullableListOfQualificationAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // The boxed Int adapter accepts a JSON null, and a null read still clears the
                    // version bit.
                    version = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()

        // -4 means bits 0 and 1 are both clear. With a mask of -3, the defaults constructor sees
        // bit 0 set and supplies options = null.
        return if (mask == -4) {
            MetaQualification(qOptions, version)
        } else {
            // Concurrent first calls may each look up the constructor. Each stores an equivalent
            // one, so the race only repeats the lookup.
            val localConstructor: java.lang.reflect.Constructor<MetaQualification> = constructorRef
                ?: MetaQualification::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(qOptions, version, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MetaQualification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        this.nullableListOfQualificationAdapter.toJson(writer, value.options)
        writer.name("version")
        this.nullableIntAdapter.toJson(writer, value.version)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MetaQualification)"
    }
}
