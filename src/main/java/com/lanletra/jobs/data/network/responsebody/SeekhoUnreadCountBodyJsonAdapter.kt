/*
 * Reads and writes SeekhoUnreadCountBody as a JSON object with five keys, using one String
 * adapter, one Int adapter and one Boolean adapter that three properties share. fromJson accepts
 * the keys in any order, stores each value and clears the matching bit in mask0. When all five
 * keys were seen it calls the normal constructor; otherwise it calls the reflected defaults
 * constructor cached in constructorRef, whose defaults in SeekhoUnreadCountBody are all null.
 * toJson emits the five keys in declaration order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SeekhoUnreadCountBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeekhoUnreadCountBody>() {
    /**
     * The position in this list is the selectName result that the branches below match, from 0 for
     * nudge_with_text to 4 for nudge_with_dot; reordering the list without changing the branches
     * swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nudge_with_text", "nudge_video_count",
        "nudge_with_count", "show_nudge", "nudge_with_dot")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "unreadText")

    /**
     * The boxed Integer type lets a JSON null decode to null, where a primitive int adapter would
     * fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "unReadCount")

    /**
     * This one adapter serves showCountNudge, showUnread and showBadge; the name argument is used
     * for Moshi's error reporting.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showCountNudge")

    @Volatile
    private var constructorRef: Constructor<SeekhoUnreadCountBody>? = null

    override fun fromJson(reader: JsonReader): SeekhoUnreadCountBody {
        var unreadText: String? = null
        var unReadCount: Int? = null
        var showCountNudge: Boolean? = null
        var showUnread: Boolean? = null
        var showBadge: Boolean? = null
        // Bits 0 to 4 track the five keys, so reading all of them leaves 0xffffffe0, with the low
        // five bits cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here still counts as read, so the property is null by value
                    // rather than by default; for this class the two give the same result.
                    unreadText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    unReadCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    showCountNudge = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    showUnread = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    showBadge = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read; otherwise the synthetic defaults constructor fills in the rest.
        return if (mask0 == 0xffffffe0.toInt()) {
            SeekhoUnreadCountBody(
                unreadText = unreadText,
                unReadCount = unReadCount,
                showCountNudge = showCountNudge,
                showUnread = showUnread,
                showBadge = showBadge
            )
        } else {
            // Example: a body with only show_nudge leaves mask0 at 0xfffffff7, so bits 0, 1, 2 and
            // 4 tell this constructor to fill those four properties with their null defaults.
            val localConstructor: Constructor<SeekhoUnreadCountBody> = this.constructorRef ?:
                SeekhoUnreadCountBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The last two arguments are the bit mask and the DefaultConstructorMarker slot, which
            // is passed as null.
            localConstructor.newInstance(
                unreadText,
                unReadCount,
                showCountNudge,
                showUnread,
                showBadge,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SeekhoUnreadCountBody?) {
        // A null body is rejected here; callers that need to write null wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("nudge_with_text")
        nullableStringAdapter.toJson(writer, value.unreadText)
        writer.name("nudge_video_count")
        nullableIntAdapter.toJson(writer, value.unReadCount)
        writer.name("nudge_with_count")
        nullableBooleanAdapter.toJson(writer, value.showCountNudge)
        writer.name("show_nudge")
        nullableBooleanAdapter.toJson(writer, value.showUnread)
        writer.name("nudge_with_dot")
        nullableBooleanAdapter.toJson(writer, value.showBadge)
        writer.endObject()
    }

    /**
     * 43 is the length of GeneratedJsonAdapter(SeekhoUnreadCountBody): 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SeekhoUnreadCountBody").append(')')
    }
}
