/*
 * Converts LearnFeedItem objects to and from JSON objects for Moshi, mapping the wire keys onto
 * the item's properties. fromJson reads keys in any order, matches each one by index against
 * options, and records in a bit mask which of the 21 properties were present. When every property
 * appeared it calls the Kotlin constructor directly. Otherwise it calls the synthetic defaults
 * constructor through reflection, caching it in constructorRef so later calls skip the lookup.
 * toJson writes all 21 keys in a fixed order with the same per-type delegate adapters that
 * fromJson reads with.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LearnFeedItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LearnFeedItem>() {
  /**
   * The position of each key here is the index selectName returns, so this order must match the
   * when branches in fromJson and the bit each branch clears; inserting a key in the middle shifts
   * every later index. Several keys differ from their properties: media_url fills media, label
   * fills headerTxt, is_new fills isNewContent and is_vertical fills isVerticalVideo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thumbnail", "is_liked",
      "content_id", "media_url", "helpful_txt", "content_type", "label", "tags", "is_new",
      "is_saved", "is_viewed", "likes", "is_vertical", "views", "watch_time_array",
      "watch_time_percentage", "tag", "position", "showShareCTA", "showLikeCTA", "isTapped")

  /**
   * One delegate per Kotlin type is shared by all keys of that type; this one reads and writes
   * thumbnail, media_url, helpful_txt, content_type and label.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "thumbnail")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isLiked")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "contentId")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "likes")

  private val nullableListOfBooleanAdapter: JsonAdapter<List<Boolean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Boolean::class.javaObjectType),
      emptySet(), "watchTimeArray")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "watchTimePercentage")

  /**
   * Delegate for the non-null boolean behind showShareCTA and showLikeCTA; fromJson turns a JSON
   * null for those keys into an error instead of storing it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showShareCTA")

  @Volatile
  private var constructorRef: Constructor<LearnFeedItem>? = null

  public override fun fromJson(reader: JsonReader): LearnFeedItem {
    var thumbnail: String? = null
    var isLiked: Boolean? = null
    var contentId: Int? = null
    var media: String? = null
    var helpfulTxt: String? = null
    var contentType: String? = null
    var headerTxt: String? = null
    var tags: List<String>? = null
    var isNewContent: Boolean? = null
    var isSaved: Boolean? = null
    var isViewed: Boolean? = null
    var likes: Long? = null
    var isVerticalVideo: Boolean? = null
    var views: Int? = null
    var watchTimeArray: List<Boolean>? = null
    var watchTimePercentage: Float? = null
    var tag: Int? = null
    var position: Int? = null
    // Starts as false rather than null so that, when the key is absent, passing it to the defaults
    // constructor's primitive boolean parameter does not fail on unboxing; the constructor
    // substitutes the property's default anyway.
    var showShareCTA: Boolean? = false
    var showLikeCTA: Boolean? = false
    var isTapped: Boolean? = null
    // Starts with every bit set; each key read clears its own bit (bit 0 for thumbnail up to bit
    // 20 for isTapped), so a set bit among the low 21 marks a property that was absent.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          thumbnail = nullableStringAdapter.fromJson(reader)
          // A JSON null still clears the bit, so an explicit null replaces the constructor default
          // with null, while a missing key keeps the default.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          isLiked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          contentId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          media = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          helpfulTxt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          headerTxt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          isNewContent = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          isSaved = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          isViewed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          likes = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          isVerticalVideo = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          views = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          watchTimeArray = nullableListOfBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          watchTimePercentage = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          tag = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
          // A JSON null here throws through Util.unexpectedNull, naming the property and the
          // reader's path, instead of storing null.
          showShareCTA = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showShareCTA",
              "showShareCTA", reader)
          mask0 = mask0 and 0x00040000.inv()
        }
        19 -> {
          showLikeCTA = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLikeCTA",
              "showLikeCTA", reader)
          mask0 = mask0 and 0x00080000.inv()
        }
        20 -> {
          isTapped = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00100000.inv()
        }
      }
    }
    reader.endObject()
    // Clearing all 21 low bits of -1 leaves 0xFFE00000, the top 11 bits, so equality means every
    // key was seen and the !! calls below cannot fail; if only is_liked were missing, mask0 would
    // be 0xFFE00002 and the reflective path would run.
    if (mask0 == 0xffe00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LearnFeedItem(
          thumbnail = thumbnail,
          isLiked = isLiked,
          contentId = contentId,
          media = media,
          helpfulTxt = helpfulTxt,
          contentType = contentType,
          headerTxt = headerTxt,
          tags = tags,
          isNewContent = isNewContent,
          isSaved = isSaved,
          isViewed = isViewed,
          likes = likes,
          isVerticalVideo = isVerticalVideo,
          views = views,
          watchTimeArray = watchTimeArray,
          watchTimePercentage = watchTimePercentage,
          tag = tag,
          position = position,
          showShareCTA = showShareCTA!!,
          showLikeCTA = showLikeCTA!!,
          isTapped = isTapped
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<LearnFeedItem> = this.constructorRef ?:
          LearnFeedItem::class.java.getDeclaredConstructor(String::class.java,
	      Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
	      String::class.java, String::class.java, String::class.java,
	      List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, 
	      Boolean::class.javaObjectType, Long::class.javaObjectType, 
	      Boolean::class.javaObjectType, Int::class.javaObjectType, List::class.java, 
	      Float::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, 
	      Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, 
	      Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
	      ).also { this.constructorRef = it }
      // Arguments are the 21 property values in declaration order, then mask0, whose set bits tell
      // the synthetic constructor which parameters get their Kotlin defaults, then null for the
      // marker parameter. The lookup above must list parameter types exactly as that constructor
      // declares them, including the Int mask and the marker, or getDeclaredConstructor throws
      // NoSuchMethodException.
      return localConstructor.newInstance(
          thumbnail,
          isLiked,
          contentId,
          media,
          helpfulTxt,
          contentType,
          headerTxt,
          tags,
          isNewContent,
          isSaved,
          isViewed,
          likes,
          isVerticalVideo,
          views,
          watchTimeArray,
          watchTimePercentage,
          tag,
          position,
          showShareCTA,
          showLikeCTA,
          isTapped,
          mask0,
          null
      )
    }
  }

  /**
   * Writes one object with all 21 keys in the same order as options; null properties are handed to
   * the writer, and when it emits them, reading the output back clears every bit and takes the
   * direct constructor path.
   */
  public override fun toJson(writer: JsonWriter, value_: LearnFeedItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.name("is_liked")
    nullableBooleanAdapter.toJson(writer, value_.isLiked)
    writer.name("content_id")
    nullableIntAdapter.toJson(writer, value_.contentId)
    writer.name("media_url")
    nullableStringAdapter.toJson(writer, value_.media)
    writer.name("helpful_txt")
    nullableStringAdapter.toJson(writer, value_.helpfulTxt)
    writer.name("content_type")
    nullableStringAdapter.toJson(writer, value_.contentType)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.headerTxt)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("is_new")
    nullableBooleanAdapter.toJson(writer, value_.isNewContent)
    writer.name("is_saved")
    nullableBooleanAdapter.toJson(writer, value_.isSaved)
    writer.name("is_viewed")
    nullableBooleanAdapter.toJson(writer, value_.isViewed)
    writer.name("likes")
    nullableLongAdapter.toJson(writer, value_.likes)
    writer.name("is_vertical")
    nullableBooleanAdapter.toJson(writer, value_.isVerticalVideo)
    writer.name("views")
    nullableIntAdapter.toJson(writer, value_.views)
    writer.name("watch_time_array")
    nullableListOfBooleanAdapter.toJson(writer, value_.watchTimeArray)
    writer.name("watch_time_percentage")
    nullableFloatAdapter.toJson(writer, value_.watchTimePercentage)
    writer.name("tag")
    nullableIntAdapter.toJson(writer, value_.tag)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("showShareCTA")
    booleanAdapter.toJson(writer, value_.showShareCTA)
    writer.name("showLikeCTA")
    booleanAdapter.toJson(writer, value_.showLikeCTA)
    writer.name("isTapped")
    nullableBooleanAdapter.toJson(writer, value_.isTapped)
    writer.endObject()
  }

  /**
   * Labels the adapter when it is printed, for example in logs.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(LearnFeedItem)"
}
