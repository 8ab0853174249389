/*
 * Reads and writes SeekhoImpressionBody as a JSON object with six snake_case keys, handing each
 * value to a nullable adapter obtained from the Moshi instance. fromJson gathers values into
 * locals while a bitmask tracks which keys appeared. It then builds the object through the primary
 * constructor, or through the defaults constructor when keys are missing, so absent properties
 * keep their declared defaults. toJson names all six keys on every call.
 */
package com.lanletra.jobs.data.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [SeekhoImpressionBody].
 */
internal class SeekhoImpressionBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<SeekhoImpressionBody>() {
  /**
   * The key order fixes the indices returned by selectName, from 0 for content_id to 5 for
   * timestamp, and both the when branches and the mask bits rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_id", "position",
      "is_viewed", "is_tapped", "session_id", "timestamp")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "contentId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isViewed")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "sessionId")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "timeStamp")

  /**
   * The defaults constructor is looked up by reflection on first need and then cached; concurrent
   * first calls may each look it up, and each one stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SeekhoImpressionBody>? = null

  public override fun fromJson(reader: JsonReader): SeekhoImpressionBody? {
    var contentId: Int? = null
    var position: Int? = null
    var isViewed: Boolean? = null
    var isTapped: Boolean? = null
    var sessionId: String? = null
    var timeStamp: Long? = null
    // All bits start set, and each key found clears its own bit, from bit 0 for content_id to bit
    // 5 for timestamp; a bit still set marks a property that takes its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentId = nullableIntAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          // An explicit JSON null stores null and clears the bit, while an absent key leaves the
          // bit set and the property falls back to false.
          isViewed = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          isTapped = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }
        5 -> {
          timeStamp = nullableLongAdapter.fromJson(reader)
          mask = mask and 32.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with its low six bits cleared, meaning all six keys appeared.
    if (mask == -64) {
      // Every field was present, so the primary constructor can be used directly.
      return SeekhoImpressionBody(
          contentId = contentId,
          position = position,
          isViewed = isViewed,
          isTapped = isTapped,
          sessionId = sessionId,
          timeStamp = timeStamp
      )
    } else {
      // Missing fields take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<SeekhoImpressionBody> = this.constructorRef
          ?: SeekhoImpressionBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace, and null fills the
      // marker slot; for example, with only content_id and position present the mask is -1 with
      // bits 0 and 1 cleared, which is -4, so isViewed and isTapped become false and the other
      // three become null.
      return localConstructor.newInstance(contentId, position, isViewed, isTapped, sessionId,
          timeStamp, mask, null)
    }
  }

  /**
   * Every key is named, but whether a null value shows up in the output depends on the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: SeekhoImpressionBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_id")
    nullableIntAdapter.toJson(writer, value.contentId)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value.position)
    writer.name("is_viewed")
    nullableBooleanAdapter.toJson(writer, value.isViewed)
    writer.name("is_tapped")
    nullableBooleanAdapter.toJson(writer, value.isTapped)
    writer.name("session_id")
    nullableStringAdapter.toJson(writer, value.sessionId)
    writer.name("timestamp")
    nullableLongAdapter.toJson(writer, value.timeStamp)
    writer.endObject()
  }

  /**
   * 42 is exactly the length of the built string.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SeekhoImpressionBody").append(')') }
}
