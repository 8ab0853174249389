/*
 * Maps NotificationDataItem to and from a JSON object with eight keys, using three shared Moshi
 * adapters: one for the String fields, one for the nested NotificationInfo and one for the Boolean
 * fields. fromJson matches each key by its index in options, skips unknown keys and clears one
 * mask bit for each key it finds. It then calls the named-argument constructor when all eight keys
 * were found, or a cached reflective defaults constructor otherwise. toJson rejects a null value
 * and names all eight keys in the order of options.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as TypeUtils
import java.lang.reflect.Constructor

class NotificationDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationDataItem>() {

    @Volatile
    private var constructorRef: Constructor<NotificationDataItem>? = null

    /**
     * A name's index in this list equals its when branch in fromJson and the mask bit cleared
     * there; for example, title is index 4 and bit 0x10.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "notification_type",
            "notification_id",
            "time",
            "notification_info",
            "title",
            "is_today",
            "is_read",
            "is_viewed"
        )

    /**
     * This one String adapter serves notification_type, notification_id, time and title alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "notificationType")

    private val nullableNotificationInfoAdapter: JsonAdapter<NotificationInfo?> =
        moshi.adapter(NotificationInfo::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "notificationInfo")

    /**
     * Shared by is_today, is_read and is_viewed.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, DefaultLcsResponses.NO_ANNOTATIONS, "isToday")

    override fun fromJson(reader: JsonReader): NotificationDataItem {
        reader.beginObject()

        // Bits 0 to 7 follow the order of options. Each bit starts set and is cleared once its key
        // is read, even when the value is JSON null. A duplicate key overwrites the earlier value.
        var mask = -1

        var notificationType: String? = null
        var notificationId: String? = null
        var time: String? = null
        var notificationInfo: NotificationInfo? = null
        var title: String? = null
        var isToday: Boolean? = null
        var isRead: Boolean? = null
        var isViewed: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> { // notification_type
                    notificationType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> { // notification_id
                    notificationId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> { // time
                    time = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> { // notification_info
                    notificationInfo = nullableNotificationInfoAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> { // title
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> { // is_today
                    isToday = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> { // is_read
                    isRead = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> { // is_viewed
                    isViewed = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFF00 has bits 0 to 7 clear, which means every key was present. With only
        // notification_id and is_read present, mask is 0xFFFFFFBD, so the defaults constructor
        // fills the other six fields from their declared defaults. Those defaults are all null in
        // NotificationDataItem, so the result equals what the first branch would build.
        return if (mask == 0xFFFFFF00.toInt()) {
            NotificationDataItem(
                notificationType = notificationType,
                notificationId = notificationId,
                time = time,
                notificationInfo = notificationInfo,
                title = title,
                isToday = isToday,
                isRead = isRead,
                isViewed = isViewed
            )
        } else {
            // The lookup and caching run only while constructorRef is null, because also applies
            // to the newly looked-up constructor and not to the cached one. The parameter list
            // ends with the mask int and the default-constructor marker, which is passed as null
            // below.
            val constructor = constructorRef ?: NotificationDataItem::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    NotificationInfo::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    TypeUtils.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            constructor.newInstance(
                notificationType,
                notificationId,
                time,
                notificationInfo,
                title,
                isToday,
                isRead,
                isViewed,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws. Whether keys with null values appear in the output depends on the
     * writer's own null handling.
     */
    override fun toJson(writer: JsonWriter, value: NotificationDataItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("notification_type")
        nullableStringAdapter.toJson(writer, value.notificationType)

        writer.name("notification_id")
        nullableStringAdapter.toJson(writer, value.notificationId)

        writer.name("time")
        nullableStringAdapter.toJson(writer, value.time)

        writer.name("notification_info")
        nullableNotificationInfoAdapter.toJson(writer, value.notificationInfo)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("is_today")
        nullableBooleanAdapter.toJson(writer, value.isToday)

        writer.name("is_read")
        nullableBooleanAdapter.toJson(writer, value.isRead)

        writer.name("is_viewed")
        nullableBooleanAdapter.toJson(writer, value.isViewed)

        writer.endObject()
    }

    /**
     * Names the adapter for debugging, giving GeneratedJsonAdapter(NotificationDataItem).
     */
    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter").append('(')
                .append("NotificationDataItem").append(')')
        }
    }
}
