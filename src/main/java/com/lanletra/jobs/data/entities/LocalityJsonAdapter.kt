/*
 * Maps a Locality JSON object of eleven keys to a Locality and back. id is the only required key,
 * and it goes through a non-null String adapter. The other keys are read by nullable String,
 * Double and Float adapters, and these are shared between keys of the same type. fromJson clears
 * one mask bit for each key it meets, then fails if id never came. It builds the entity directly
 * when every key was present, and otherwise through a defaults constructor that it finds by
 * reflection once and caches in constructorRef.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Locality]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class LocalityJsonAdapter(moshi: Moshi) : JsonAdapter<Locality>() {
    /**
     * The eleven names map to the indices 0 to 10 and to the bits 0x1 to 0x400 in fromJson. Adding
     * a key means a new index, a new bit, a new all-present mask and a new constructor parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "latitude", "longitude", "createdAt", "updatedAt", "distance", "city_id", "sub_city_id", "parent", "similarityScore")

    /**
     * Non-nullable adapter used only for id; it never returns null itself, so the elvis in
     * fromJson guards against a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label")

    /**
     * Shared by latitude, longitude and similarityScore; the name "latitude" is only passed to the
     * lookup.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "latitude")

    /**
     * distance is a boxed Float, while latitude and longitude are Doubles.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
        "distance")

    @Volatile
    private var constructorRef: Constructor<Locality>? = null

    /**
     * The capacity 30 is the exact length of the label.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Locality)") }

    override fun fromJson(reader: JsonReader): Locality {
        var id: String? = null
        var label: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var distance: Float? = null
        var cityId: String? = null
        var subCityId: String? = null
        var parent: String? = null
        var similarityScore: Double? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit "id": null throws at once, so after the loop id can be null only
                    // when the key never appeared.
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
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    distance = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    cityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    subCityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    parent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    // similarityScore is nullable here, so an explicit null is read as null and
                    // still clears bit 0x400.
                    similarityScore = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id fails before any constructor runs, because id has no default that either
        // path could fall back on.
        id ?: throw Util.missingProperty("id", "id", reader)
        // 0xfffff800 is -1 with its eleven low bits cleared. {"id":"x","label":"A"} leaves
        // 0xfffffffc, so the reflective path runs and gives the other nine properties their null
        // defaults. The id!! below cannot fail, because of the check above.
        if (mask0 == 0xfffff800.toInt()) {
            return Locality(
                id = id!!,
                label = label,
                latitude = latitude,
                longitude = longitude,
                createdAt = createdAt,
                updatedAt = updatedAt,
                distance = distance,
                cityId = cityId,
                subCityId = subCityId,
                parent = parent,
                similarityScore = similarityScore
            )
        }
        // Thirteen parameter types: the eleven properties in declaration order, then the Int mask
        // and the marker class. A mismatch makes the lookup throw on the first read that lacks a
        // key.
        val localConstructor: Constructor<Locality> = constructorRef ?: Locality::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            Float::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Bit 0x1 is always cleared here because id was checked above, so the constructor uses the
        // id that was read; only the other set bits pick defaults.
        return localConstructor.newInstance(
            id,
            label,
            latitude,
            longitude,
            createdAt,
            updatedAt,
            distance,
            cityId,
            subCityId,
            parent,
            similarityScore,
            mask0,
            null
        )
    }

    /**
     * A null value throws. id always goes out as a string; the other ten keys go through the
     * nullable adapters, in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: Locality?) {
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
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("distance")
        nullableFloatAdapter.toJson(writer, value_.distance)
        writer.name("city_id")
        nullableStringAdapter.toJson(writer, value_.cityId)
        writer.name("sub_city_id")
        nullableStringAdapter.toJson(writer, value_.subCityId)
        writer.name("parent")
        nullableStringAdapter.toJson(writer, value_.parent)
        writer.name("similarityScore")
        nullableDoubleAdapter.toJson(writer, value_.similarityScore)
        writer.endObject()
    }
}
