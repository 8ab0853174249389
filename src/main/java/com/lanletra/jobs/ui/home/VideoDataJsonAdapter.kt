/*
 * Reads and writes VideoData as a JSON object with the keys duration, img, title and link.
 * fromJson matches each key against a prebuilt options table and records the keys it saw in a
 * bitmask. It then calls either the plain constructor or a cached synthetic constructor that fills
 * in defaults. toJson writes all four keys, nulls included.
 */
package com.lanletra.jobs.ui.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VideoDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoData>() {
  /**
   * The key order here fixes the indexes 0 to 3 that selectName returns below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration",
      "img", "title", "link")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "duration")

  @Volatile
  private var constructorRef: Constructor<VideoData>? = null

  @kotlin.Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): VideoData {
    var duration: String? = null
    var img: String? = null
    var title: String? = null
    var link: String? = null
    // Starts with every bit set. Bits 0 to 3 are cleared as duration, img, title and link are
    // read, so a bit still set marks a key the JSON left out.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          duration = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          img = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // Matches only when all four low bits were cleared. For example, JSON with just duration and
    // link leaves 0xFFFFFFF6, so the constructor path below is taken.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters were present in the JSON
      return VideoData(
          duration = duration,
          img = img,
          title = title,
          link = link
      )
    }
    // The synthetic constructor takes the four values, the mask and a marker. A set mask bit tells
    // it to use that parameter's default rather than the null passed in.
    val localConstructor: Constructor<VideoData> = this.constructorRef ?:
        VideoData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        duration,
        img,
        title,
        link,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    nullableStringAdapter.toJson(writer, value_.duration)
    writer.name("img")
    nullableStringAdapter.toJson(writer, value_.img)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(")
      append("VideoData")
      append(')')
    }
}
