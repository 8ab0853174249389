/*
 * Converts KeyWordSearch to and from JSON objects with the keys search_term and search_count,
 * passing each value to a nullable String or Long adapter taken from the Moshi instance. fromJson
 * records in a bitmask which keys appeared. If both appeared, it builds the object through the
 * primary constructor. If a key was absent, it uses the Kotlin default-argument constructor, which
 * it finds by reflection and caches in constructorRef.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeyWordSearchJsonAdapter(moshi: Moshi) : JsonAdapter<KeyWordSearch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("search_term", "search_count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "searchTerm")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "searchCount")

  override fun toString(): String = "GeneratedJsonAdapter(KeyWordSearch)"

  override fun fromJson(reader: JsonReader): KeyWordSearch {
    var searchTerm: String? = null
    var searchCount: Long? = null
    // Bit 0 stands for searchTerm and bit 1 for searchCount; a bit still set at the end means that
    // key was absent, so the constructor default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          searchTerm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          searchCount = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Every property with a default was read, so the primary constructor can be used directly
    return if (mask0 == 0xfffffffc.toInt()) {
      KeyWordSearch(
          searchTerm = searchTerm,
          searchCount = searchCount
      )
    } else {
      // For {"search_term":"x"} the mask ends as 0xfffffffe, so searchCount takes its default 0;
      // an explicit JSON null instead clears the bit and keeps null.
      val localConstructor: Constructor<KeyWordSearch> = this.constructorRef ?:
          KeyWordSearch::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          searchTerm,
          searchCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: KeyWordSearch?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search_term")
    nullableStringAdapter.toJson(writer, value.searchTerm)
    writer.name("search_count")
    nullableLongAdapter.toJson(writer, value.searchCount)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<KeyWordSearch>? = null
}
