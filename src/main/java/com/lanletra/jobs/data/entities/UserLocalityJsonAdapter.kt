/*
 * Reads and writes a UserLocality as a JSON object with five keys: city and locality ids and
 * names, plus the other-city flag. fromJson gives each of the five keys its own mask bit, from 0x1
 * to 0x10, in the order of the options list. When all five are seen, it uses the constructor
 * directly. When any is missing, it uses a cached reflective defaults constructor that takes the
 * mask. Four string properties share one nullable String adapter, and the flag uses a nullable
 * Boolean adapter. toJson emits all five keys in the same order.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [UserLocality]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class UserLocalityJsonAdapter(moshi: Moshi) : JsonAdapter<UserLocality>() {
    /**
     * A key's position here is both its selectName index and the bit it clears: city_id 0x1,
     * city_name 0x2, locality_id 0x4, locality_name 0x8, is_other_city 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city_id", "city_name", "locality_id", "locality_name", "is_other_city")

    /**
     * Shared by cityId, cityName, localityId and localityName; the "cityId" label refers only to
     * the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "cityId")

    /**
     * The boxed Boolean class makes the adapter nullable, so "is_other_city": null reads as null
     * rather than failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isOtherCity")

    @Volatile
    private var constructorRef: Constructor<UserLocality>? = null

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(UserLocality)") }

    override fun fromJson(reader: JsonReader): UserLocality {
        var cityId: String? = null
        var cityName: String? = null
        var localityId: String? = null
        var localityName: String? = null
        var isOtherCity: Boolean? = null
        // Every bit starts set, meaning every parameter is missing until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    cityName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    localityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    localityName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    isOtherCity = nullableBooleanAdapter.fromJson(reader)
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
        // 0xffffffe0 has the low five bits cleared, so all five keys were read. Example: only
        // city_id and city_name give -1 & ~0x1 & ~0x2 = 0xfffffffc, so the three other properties
        // get their defaults through the reflective constructor.
        if (mask0 == 0xffffffe0.toInt()) {
            return UserLocality(
                cityId = cityId,
                cityName = cityName,
                localityId = localityId,
                localityName = localityName,
                isOtherCity = isOtherCity
            )
        }
        // The five parameter types follow the constructor's declaration order, with boxed Boolean
        // for isOtherCity, then the mask and the marker; changing UserLocality's parameters means
        // changing this list.
        val localConstructor: Constructor<UserLocality> = constructorRef ?: UserLocality::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            cityId,
            cityName,
            localityId,
            localityName,
            isOtherCity,
            mask0,
            null
        )
    }

    /**
     * toJson writes every key even when its value is null, and does not check the mask or any
     * default.
     */
    override fun toJson(writer: JsonWriter, value_: UserLocality?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city_id")
        nullableStringAdapter.toJson(writer, value_.cityId)
        writer.name("city_name")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("locality_id")
        nullableStringAdapter.toJson(writer, value_.localityId)
        writer.name("locality_name")
        nullableStringAdapter.toJson(writer, value_.localityName)
        writer.name("is_other_city")
        nullableBooleanAdapter.toJson(writer, value_.isOtherCity)
        writer.endObject()
    }
}
