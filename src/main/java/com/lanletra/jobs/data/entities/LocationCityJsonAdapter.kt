/*
 * Maps a LocationCity JSON object of ten keys to a LocationCity and back. id is required, and
 * similarityScore is a primitive Double that may be left out but not set to null. fromJson clears
 * one mask bit for each key it meets and checks that id came. It then builds the city directly
 * when every key was present, or through a defaults constructor cached in constructorRef. With the
 * defaults constructor, a missing similarityScore becomes 0.0.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [LocationCity]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class LocationCityJsonAdapter(moshi: Moshi) : JsonAdapter<LocationCity>() {
    /**
     * The ten names map to the indices 0 to 9 and to the bits 0x1 to 0x200 in fromJson, and they
     * must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "latitude", "longitude", "locality", "image_url", "job_count", "rank", "has_jobs", "similarityScore")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "latitude")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "jobCount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "hasJobs")

    /**
     * A primitive adapter used only for similarityScore; it does not return null for a JSON null,
     * which is why the read below adds an elvis.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
        "similarityScore")

    @Volatile
    private var constructorRef: Constructor<LocationCity>? = null

    /**
     * The capacity 34 is the exact length of the label.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(LocationCity)") }

    override fun fromJson(reader: JsonReader): LocationCity {
        var id: String? = null
        var label: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var locality: String? = null
        var imageURL: String? = null
        var jobCount: Int? = null
        var rank: Int? = null
        var hasJobs: Boolean? = null
        var similarityScore: Double? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // "id": null throws here, so a null id after the loop means that the key was
                    // missing.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    locality = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    imageURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    jobCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    hasJobs = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    // An explicit null throws, unlike a missing key, which leaves bit 0x200 set
                    // and lets the default 0.0 apply.
                    similarityScore = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("similarityScore", "similarityScore", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A city without an id fails here, before either constructor path.
        id ?: throw Util.missingProperty("id", "id", reader)
        // 0xfffffc00 is -1 with its ten low bits cleared. Both !! below hold: id was checked
        // above, and a cleared 0x200 means that similarityScore was read as non-null. {"id":"c1"}
        // instead leaves 0xfffffffe and takes the reflective path.
        if (mask0 == 0xfffffc00.toInt()) {
            return LocationCity(
                id = id!!,
                label = label,
                latitude = latitude,
                longitude = longitude,
                locality = locality,
                imageURL = imageURL,
                jobCount = jobCount,
                rank = rank,
                hasJobs = hasJobs,
                similarityScore = similarityScore!!
            )
        }
        // Double::class.javaPrimitiveType matches the constructor's primitive double parameter for
        // similarityScore; a boxed type here would make the lookup fail.
        val localConstructor: Constructor<LocationCity> = constructorRef ?: LocationCity::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            Double::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // similarityScore ?: 0.0 is there because a primitive parameter cannot take null. When bit
        // 0x200 is set, the constructor ignores the value and applies the declared default, which
        // is also 0.0.
        return localConstructor.newInstance(
            id,
            label,
            latitude,
            longitude,
            locality,
            imageURL,
            jobCount,
            rank,
            hasJobs,
            similarityScore ?: 0.0,
            mask0,
            null
        )
    }

    /**
     * A null value throws. similarityScore is always written as a number, while null values of the
     * other nullable keys are left to the writer.
     */
    override fun toJson(writer: JsonWriter, value_: LocationCity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("locality")
        nullableStringAdapter.toJson(writer, value_.locality)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageURL)
        writer.name("job_count")
        nullableIntAdapter.toJson(writer, value_.jobCount)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("has_jobs")
        nullableBooleanAdapter.toJson(writer, value_.hasJobs)
        writer.name("similarityScore")
        doubleAdapter.toJson(writer, value_.similarityScore)
        writer.endObject()
    }
}
