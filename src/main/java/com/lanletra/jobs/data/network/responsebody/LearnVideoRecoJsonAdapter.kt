/*
 * Converts LearnVideoReco to and from JSON one key at a time. Reading walks the object, matches
 * each key against a fixed name table and decodes its value with a delegate adapter for that type,
 * built from the Moshi instance. For every key it sees, it clears one bit in a mask. If all keys
 * were present, the data class is built directly; otherwise a default-arguments constructor, found
 * by reflection, receives the mask so Kotlin fills in the declared defaults for the missing keys.
 * Writing emits all fourteen keys in the same order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as TypeUtils
import com.squareup.moshi.Types as DebugFlags
import java.lang.reflect.Constructor

class LearnVideoRecoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LearnVideoReco>() {

    /**
     * The position of each name is the index that selectName returns, and that index is tied to a
     * when branch and a mask bit below (index i clears bit 1 shl i). Reordering or inserting names
     * must be matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rn", "content_id", "content_type", "label", "media_url", "views", "likes",
        "is_saved", "is_liked", "is_viewed", "thumbnail", "is_vertical",
        "watch_time_array", "watch_time_percentage"
    )

    /**
     * One delegate serves rn, contentId, views and likes.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rn")

    /**
     * One delegate serves contentType, label, mediaUrl and thumbnail.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contentType")

    /**
     * One delegate serves isSaved, isLiked, isViewed and isVerticalVideo.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSaved")

    /**
     * Builds the List<Boolean> type, so the delegate decodes a JSON array of booleans element by
     * element.
     */
    private val nullableListOfBooleanAdapter: JsonAdapter<List<Boolean>?> =
        moshi.adapter(
            DebugFlags.newParameterizedType(List::class.java, Boolean::class.javaObjectType),
            emptySet(),
            "watchTimeArray"
        )

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "watchTimePercentage")

    @Volatile
    private var constructorRef: Constructor<LearnVideoReco>? = null

    override fun fromJson(reader: JsonReader): LearnVideoReco {
        // All 32 bits start set. Each key seen clears bit i, so after the loop any set bit among
        // the low 14 marks a property whose key never appeared.
        var mask0 = -1

        var rn: Int? = null
        var contentId: Int? = null
        var contentType: String? = null
        var label: String? = null
        var mediaUrl: String? = null
        var views: Int? = null
        var likes: Int? = null
        var isSaved: Boolean? = null
        var isLiked: Boolean? = null
        var isViewed: Boolean? = null
        var thumbnail: String? = null
        // Starts null even though the class default is false. A key given as JSON null keeps null,
        // while an absent key leaves bit 2048 set and the constructor applies false.
        var isVerticalVideo: Boolean? = null
        var watchTimeArray: List<Boolean>? = null
        var watchTimePercentage: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their value. A repeated key
            // overwrites the earlier value; its bit is already clear.
            when (reader.selectName(options)) {
                0 -> { rn = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 1.inv() }
                1 -> { contentId = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 2.inv() }
                2 -> { contentType = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 4.inv() }
                3 -> { label = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 8.inv() }
                4 -> { mediaUrl = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 16.inv() }
                5 -> { views = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 32.inv() }
                6 -> { likes = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 64.inv() }
                7 -> { isSaved = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 128.inv() }
                8 -> { isLiked = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 256.inv() }
                9 -> { isViewed = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 512.inv() }
                10 -> { thumbnail = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 1024.inv() }
                11 -> { isVerticalVideo = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 2048.inv() }
                12 -> { watchTimeArray = nullableListOfBooleanAdapter.fromJson(reader); mask0 = mask0 and 4096.inv() }
                13 -> { watchTimePercentage = nullableFloatAdapter.fromJson(reader); mask0 = mask0 and 8192.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -16384 is -1 with the low 14 bits cleared (2^14 = 16384). It means every key was
        // present, so no defaults apply and the plain constructor is used.
        if (mask0 == -16384) {
            return LearnVideoReco(
                rn = rn,
                contentId = contentId,
                contentType = contentType,
                label = label,
                mediaUrl = mediaUrl,
                views = views,
                likes = likes,
                isSaved = isSaved,
                isLiked = isLiked,
                isViewed = isViewed,
                thumbnail = thumbnail,
                isVerticalVideo = isVerticalVideo,
                watchTimeArray = watchTimeArray,
                watchTimePercentage = watchTimePercentage
            )
        }

        // Reached when at least one key was missing. Example: a payload lacking only is_vertical
        // leaves bit 2048 set, so mask0 = -16384 + 2048 = -14336, and isVerticalVideo becomes
        // false while every other value is taken as passed. The parameter list must mirror the
        // data class constructor's order and types, followed by the Int mask and the marker, or
        // getDeclaredConstructor throws.
        val ctor = constructorRef
            ?: LearnVideoReco::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,     // rn
                Int::class.javaObjectType,     // contentId
                String::class.java,            // contentType
                String::class.java,            // label
                String::class.java,            // mediaUrl
                Int::class.javaObjectType,     // views
                Int::class.javaObjectType,     // likes
                Boolean::class.javaObjectType, // isSaved
                Boolean::class.javaObjectType, // isLiked
                Boolean::class.javaObjectType, // isViewed
                String::class.java,            // thumbnail
                Boolean::class.javaObjectType, // isVerticalVideo
                List::class.java,              // watchTimeArray
                Float::class.javaObjectType,   // watchTimePercentage
                Int::class.javaPrimitiveType!!, // mask
                TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // The trailing null fills the marker parameter, which only serves to give this constructor
        // its own signature.
        return ctor.newInstance(
            rn,
            contentId,
            contentType,
            label,
            mediaUrl,
            views,
            likes,
            isSaved,
            isLiked,
            isViewed,
            thumbnail,
            isVerticalVideo,
            watchTimeArray,
            watchTimePercentage,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LearnVideoReco?) {
        // A null LearnVideoReco is never written as JSON null here; it throws unless the adapter
        // is wrapped with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every property is written, null or not. A null is handed to the writer, and Moshi drops
        // that name/null pair unless serializeNulls is enabled on the writer.
        writer.name("rn"); nullableIntAdapter.toJson(writer, value.rn)
        writer.name("content_id"); nullableIntAdapter.toJson(writer, value.contentId)
        writer.name("content_type"); nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("label"); nullableStringAdapter.toJson(writer, value.label)
        writer.name("media_url"); nullableStringAdapter.toJson(writer, value.mediaUrl)
        writer.name("views"); nullableIntAdapter.toJson(writer, value.views)
        writer.name("likes"); nullableIntAdapter.toJson(writer, value.likes)
        writer.name("is_saved"); nullableBooleanAdapter.toJson(writer, value.isSaved)
        writer.name("is_liked"); nullableBooleanAdapter.toJson(writer, value.isLiked)
        writer.name("is_viewed"); nullableBooleanAdapter.toJson(writer, value.isViewed)
        writer.name("thumbnail"); nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.name("is_vertical"); nullableBooleanAdapter.toJson(writer, value.isVerticalVideo)
        writer.name("watch_time_array"); nullableListOfBooleanAdapter.toJson(writer, value.watchTimeArray)
        writer.name("watch_time_percentage"); nullableFloatAdapter.toJson(writer, value.watchTimePercentage)
        writer.endObject()
    }

    /**
     * Labels the adapter in debug output; 36 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("LearnVideoReco").append(')') }
}
