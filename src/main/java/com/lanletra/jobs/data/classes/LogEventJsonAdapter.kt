/*
 * Reads and writes LogEvent as a JSON object with the keys event_name, timestamp and params.
 * fromJson tracks which keys it has seen in a bit mask. When all three are present it calls the
 * primary constructor. Otherwise it calls the Kotlin defaults constructor, passing the mask so
 * that each missing property takes its default. toJson always writes all three keys, including the
 * null ones.
 */
package com.lanletra.jobs.data.classes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [LogEvent]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class LogEventJsonAdapter(moshi: Moshi) : JsonAdapter<LogEvent>() {
    /**
     * The order of these names sets the indexes 0, 1 and 2 that the when in fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_name", "timestamp", "params")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "eventName")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "timestamp")

    private val nullableMapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
        "params")

    @Volatile
    private var constructorRef: Constructor<LogEvent>? = null

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(LogEvent)") }

    override fun fromJson(reader: JsonReader): LogEvent {
        var eventName: String? = null
        var timestamp: Long? = null
        var params: Map<String, String?>? = null
        // Starts with every bit set. Bits 0 to 2 stand for eventName, timestamp and params, and a
        // set bit means the key was not found.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    eventName = nullableStringAdapter.fromJson(reader)
                    // A key that is present but holds JSON null still clears its bit, so that
                    // property becomes null explicitly rather than by default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    timestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    params = nullableMapOfStringNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both skipped, so keys this class does not know do
                    // not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when all three keys were seen: -1 with bits 0, 1 and 2 cleared is
        // 0xFFFFFFF8.
        if (mask0 == 0xfffffff8.toInt()) {
            return LogEvent(
                eventName = eventName,
                timestamp = timestamp,
                params = params
            )
        }
        // Example: if timestamp is missing, the mask is 0xFFFFFFFD with bit 1 still set, so the
        // constructor uses timestamp's default. The reflective lookup is cached; if two threads
        // race, both just do the lookup.
        val localConstructor: Constructor<LogEvent> = constructorRef ?: LogEvent::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaObjectType,
            Map::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the slot of the defaults constructor's marker parameter.
        return localConstructor.newInstance(
            eventName,
            timestamp,
            params,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogEvent?) {
        // A null LogEvent throws here instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_name")
        nullableStringAdapter.toJson(writer, value_.eventName)
        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, value_.timestamp)
        writer.name("params")
        nullableMapOfStringNullableStringAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
