/*
 * Reads and writes SwipeFeedRequestBody as a JSON object whose keys are the constructor parameter
 * names. fromJson matches each key to its index in options and hands the value to a per-type
 * adapter built once in the constructor. It also clears a bit in a mask for each key it finds. At
 * the end, the mask decides between the plain constructor and a cached reflective constructor that
 * fills in the class defaults for missing keys. toJson writes all thirteen keys in a fixed order.
 */
package com.lanletra.jobs.data.network.datasources

import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SwipeFeedRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SwipeFeedRequestBody>() {
  /**
   * The position of each name here is its when branch in fromJson and its bit in mask0, so adding,
   * removing or reordering a name must change all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag_id", "page", "size", "is_saved",
      "last_indexed_content", "last_new_content", "last_popular_content", "last_viewed_content",
      "prev_content_ids", "startContentId", "startPageNo", "seekhoNotificationVideos",
      "showSeekhoVideo")

  /**
   * This boxed Int adapter accepts JSON null and is shared by all seven nullable Int fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tag_id")

  /**
   * This adapter is for the non-null page and size fields; a null value for either makes fromJson
   * throw instead of using the default.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "page")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is_saved")

  /**
   * The parameterized type List<Integer> lets Moshi build an element adapter for prev_content_ids.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "prev_content_ids")

  private val arrayListOfLearnFeedItemAdapter: JsonAdapter<ArrayList<LearnFeedItem>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, LearnFeedItem::class.java),
      emptySet(), "seekhoNotificationVideos")

  @Volatile
  private var constructorRef: Constructor<SwipeFeedRequestBody>? = null

  override fun fromJson(reader: JsonReader): SwipeFeedRequestBody {
    // These starting values are only placeholders. When a key is missing, its bit stays set and
    // the data class default is used, so a missing tag_id gives 0, not this null.
    var tag_id: Int? = null
    var page: Int? = 0
    var size: Int? = 0
    var is_saved: Boolean? = false
    var last_indexed_content: Int? = null
    var last_new_content: Int? = null
    var last_popular_content: Int? = null
    var last_viewed_content: Int? = null
    var prev_content_ids: List<Int>? = null
    var startContentId: Int? = null
    var startPageNo: Int? = null
    var seekhoNotificationVideos: ArrayList<LearnFeedItem>? = null
    var showSeekhoVideo: Boolean? = false
    // Bit i stays 1 until key i is read. For example, JSON with only page and size clears bits 1
    // and 2, leaving mask0 = 0xFFFFFFF9.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so it gives tag_id = null and not the
          // default 0.
          tag_id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          is_saved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_saved",
              "is_saved", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          last_indexed_content = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          last_new_content = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          last_popular_content = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          last_viewed_content = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          prev_content_ids = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          startContentId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          startPageNo = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          // A JSON null here throws; the empty-list default is used only when the key is absent.
          seekhoNotificationVideos = arrayListOfLearnFeedItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("seekhoNotificationVideos", "seekhoNotificationVideos",
              reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          showSeekhoVideo = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showSeekhoVideo", "showSeekhoVideo", reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFE000 has its low 13 bits clear, which means every key was present. The non-null casts
    // below hold because each non-null branch throws on null.
    return if (mask0 == 0xFFFFE000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SwipeFeedRequestBody(
          tag_id = tag_id,
          page = page as Int,
          size = size as Int,
          is_saved = is_saved as Boolean,
          last_indexed_content = last_indexed_content,
          last_new_content = last_new_content,
          last_popular_content = last_popular_content,
          last_viewed_content = last_viewed_content,
          prev_content_ids = prev_content_ids,
          startContentId = startContentId,
          startPageNo = startPageNo,
          seekhoNotificationVideos = seekhoNotificationVideos as ArrayList<LearnFeedItem>,
          showSeekhoVideo = showSeekhoVideo as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          SwipeFeedRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, ArrayList::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor takes the thirteen values plus the int mask and a marker slot
      // (passed as null). For every parameter whose bit is still set, it uses the declared default
      // and ignores the placeholder passed in.
      localConstructor.newInstance(
          tag_id,
          page,
          size,
          is_saved,
          last_indexed_content,
          last_new_content,
          last_popular_content,
          last_viewed_content,
          prev_content_ids,
          startContentId,
          startPageNo,
          seekhoNotificationVideos,
          showSeekhoVideo,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws at once. Otherwise every field is written in declaration order, each
   * through the same adapter that fromJson used for it.
   */
  override fun toJson(writer: JsonWriter, value_: SwipeFeedRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tag_id")
    nullableIntAdapter.toJson(writer, value_.tag_id)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("size")
    intAdapter.toJson(writer, value_.size)
    writer.name("is_saved")
    booleanAdapter.toJson(writer, value_.is_saved)
    writer.name("last_indexed_content")
    nullableIntAdapter.toJson(writer, value_.last_indexed_content)
    writer.name("last_new_content")
    nullableIntAdapter.toJson(writer, value_.last_new_content)
    writer.name("last_popular_content")
    nullableIntAdapter.toJson(writer, value_.last_popular_content)
    writer.name("last_viewed_content")
    nullableIntAdapter.toJson(writer, value_.last_viewed_content)
    writer.name("prev_content_ids")
    nullableListOfIntAdapter.toJson(writer, value_.prev_content_ids)
    writer.name("startContentId")
    nullableIntAdapter.toJson(writer, value_.startContentId)
    writer.name("startPageNo")
    nullableIntAdapter.toJson(writer, value_.startPageNo)
    writer.name("seekhoNotificationVideos")
    arrayListOfLearnFeedItemAdapter.toJson(writer, value_.seekhoNotificationVideos)
    writer.name("showSeekhoVideo")
    booleanAdapter.toJson(writer, value_.showSeekhoVideo)
    writer.endObject()
  }

  /**
   * The 42 is only the builder's starting capacity; the result is always
   * GeneratedJsonAdapter(SwipeFeedRequestBody).
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SwipeFeedRequestBody").append(')') }
}
