/*
 * Converts between VersionData and a JSON object of five integer keys, through Moshi. fromJson
 * reads each known key with one shared Int? adapter and clears that key's bit in a mask. It skips
 * any other name together with its value. When all five keys were seen the plain constructor
 * builds the object; otherwise the cached reflective defaults constructor receives the mask and
 * defaults the missing ones. The options list, the case numbers, the mask bits and the
 * constructor's parameter list must stay in the same order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [VersionData]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class VersionDataJsonAdapter(moshi: Moshi) : JsonAdapter<VersionData>() {
    /**
     * Index i here is case i in fromJson and mask bit i, from cities at 0x01 to languages at 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cities", "categories", "qualifications", "skills", "languages")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "cities")

    @Volatile
    private var constructorRef: Constructor<VersionData>? = null

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(VersionData)") }

    override fun fromJson(reader: JsonReader): VersionData {
        var cities: Int? = null
        var categories: Int? = null
        var qualifications: Int? = null
        var skills: Int? = null
        var languages: Int? = null
        var mask0 = -1
        reader.beginObject()
        // A key that occurs twice is read twice, and the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cities = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    categories = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    qualifications = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    skills = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    languages = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all five bits gives -1 & ~0x1f = 0xffffffe0. If only cities and skills appear,
        // the mask is 0xfffffff6: bits 1, 2 and 4 stay set, so categories, qualifications and
        // languages take their defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            return VersionData(
                cities = cities,
                categories = categories,
                qualifications = qualifications,
                skills = skills,
                languages = languages
            )
        }
        // The types are five boxed Integers, the int mask and the marker. One int mask is enough
        // for five properties.
        val localConstructor: Constructor<VersionData> = constructorRef ?: VersionData::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            cities,
            categories,
            qualifications,
            skills,
            languages,
            mask0,
            null
        )
    }

    /**
     * Output from here reads back as an equal VersionData: if serializeNulls drops a null key,
     * fromJson defaults that property to null, the same value.
     */
    override fun toJson(writer: JsonWriter, value_: VersionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cities")
        nullableIntAdapter.toJson(writer, value_.cities)
        writer.name("categories")
        nullableIntAdapter.toJson(writer, value_.categories)
        writer.name("qualifications")
        nullableIntAdapter.toJson(writer, value_.qualifications)
        writer.name("skills")
        nullableIntAdapter.toJson(writer, value_.skills)
        writer.name("languages")
        nullableIntAdapter.toJson(writer, value_.languages)
        writer.endObject()
    }
}
