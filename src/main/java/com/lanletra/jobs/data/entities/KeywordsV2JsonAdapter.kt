/*
 * Converts KeywordsV2 to and from JSON, mapping searchTerm and searchCount to search_term and
 * search_count, while primaryKey and historySearch keep their property names. Every property is
 * nullable and has a default, so each of the four keys clears its own mask bit and none is
 * required. When all four keys appear, the primary constructor is called directly; otherwise the
 * cached reflective default-argument constructor fills in the absent ones.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeywordsV2JsonAdapter(moshi: Moshi) : JsonAdapter<KeywordsV2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("primaryKey", "search_term",
      "search_count", "historySearch")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "primaryKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "searchTerm")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "searchCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "historySearch")

  override fun toString(): String = "GeneratedJsonAdapter(KeywordsV2)"

  override fun fromJson(reader: JsonReader): KeywordsV2 {
    var primaryKey: Int? = null
    var searchTerm: String? = null
    var searchCount: Long? = null
    var historySearch: Boolean? = null
    // Bits 0 to 3 follow the order of the keys in options; clearing all four gives 0xfffffff0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their whole value, nested objects included, so
          // unrecognised fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          primaryKey = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          searchTerm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          searchCount = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // An explicit null clears the bit too, so historySearch stays null instead of falling
          // back to false.
          historySearch = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Every property with a default was read, so the primary constructor can be used directly
    return if (mask0 == 0xfffffff0.toInt()) {
      KeywordsV2(
          primaryKey = primaryKey,
          searchTerm = searchTerm,
          searchCount = searchCount,
          historySearch = historySearch
      )
    } else {
      // For {"search_term":"job"} the mask is 0xfffffffd, so primaryKey, searchCount and
      // historySearch become 0, 0 and false.
      val localConstructor: Constructor<KeywordsV2> = this.constructorRef ?:
          KeywordsV2::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Long::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          primaryKey,
          searchTerm,
          searchCount,
          historySearch,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: KeywordsV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("primaryKey")
    nullableIntAdapter.toJson(writer, value.primaryKey)
    writer.name("search_term")
    nullableStringAdapter.toJson(writer, value.searchTerm)
    writer.name("search_count")
    nullableLongAdapter.toJson(writer, value.searchCount)
    writer.name("historySearch")
    nullableBooleanAdapter.toJson(writer, value.historySearch)
    writer.endObject()
  }

  /**
   * Set on the first use of the default path; volatile makes the cached constructor visible to
   * other threads, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<KeywordsV2>? = null
}
