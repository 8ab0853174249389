/*
 * Converts InitialFeedback to and from a JSON object with Moshi. fromJson matches each key against
 * a fixed option list and reads its value with a per-type delegate adapter. It records in a bit
 * mask which defaulted properties appeared, and toJson writes the five keys back in a fixed order.
 * A jid that is null throws unexpectedNull, and a missing jid throws missingProperty. When every
 * defaulted property was present the plain constructor runs; otherwise a reflected default-aware
 * constructor is used and cached between calls.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as TypeUtils

/**
 * [JsonAdapter] for [InitialFeedback].
 */
public class InitialFeedbackJsonAdapter(moshi: Moshi): JsonAdapter<InitialFeedback>() {
  /**
   * Key order here sets the indexes selectName returns, so the when branches and mask bits below
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nudge_status", "jid", "action_type", "src", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nudgeStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jobId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "actionType")

  @Volatile
  private var constructorRef: Constructor<InitialFeedback>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("InitialFeedback").append(')') }

  override fun fromJson(reader: JsonReader): InitialFeedback {
    var nudgeStatus: String? = null
    var jobId: String? = null
    var actionType: Boolean? = null
    var src: String? = null
    var type: String? = null
    // Starts with all bits set, and each branch for a defaulted property clears its bit, so a key
    // sent as JSON null still counts as present and stays null rather than taking a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nudgeStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          jobId = stringAdapter.fromJson(reader)
          if (jobId == null) {
            throw TypeUtils.unexpectedNull("jobId", "jid", reader)
          }
        }
        2 -> {
          actionType = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          src = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe2 has bits 0, 2, 3 and 4 clear, with bit 1 (jobId, never cleared) set, so it
    // matches only when all four optional keys appeared. With just jid and src the mask is
    // 0xfffffff7, and the reflected path fills the other three with default values.
    if (mask0 == 0xffffffe2.toInt()) {
      return InitialFeedback(
        nudgeStatus,
        jobId ?: throw TypeUtils.missingProperty("jobId", "jid", reader),
        actionType,
        src,
        type
      )
    }
    val localConstructor: Constructor<InitialFeedback> = constructorRef ?:
        InitialFeedback::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        TypeUtils.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

    // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, and the bits still set in
    // mask0 tell that constructor which arguments to replace with defaults.
    return localConstructor.newInstance(
      nudgeStatus,
      jobId ?: throw TypeUtils.missingProperty("jobId", "jid", reader),
      actionType,
      src,
      type,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InitialFeedback?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nudge_status")
    nullableStringAdapter.toJson(writer, value_.nudgeStatus)
    writer.name("jid")
    stringAdapter.toJson(writer, value_.jobId)
    writer.name("action_type")
    nullableBooleanAdapter.toJson(writer, value_.actionType)
    writer.name("src")
    nullableStringAdapter.toJson(writer, value_.src)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
