/*
 * Converts InterviewFeedback to and from a JSON object with Moshi, using one list adapter for both
 * the positive and negative option arrays. fromJson clears a mask bit for each known key it reads
 * and skips unknown keys. If both keys appeared the plain constructor runs; otherwise a cached
 * reflected constructor fills the missing lists from their defaults.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types as DebugFlags
import com.squareup.moshi.internal.Util as TypeUtils

/**
 * [JsonAdapter] for [InterviewFeedback].
 */
public class InterviewFeedbackJsonAdapter(moshi: Moshi): JsonAdapter<InterviewFeedback>() {
  private val options: JsonReader.Options = JsonReader.Options.of("positive_options", "negative_options")

  private val nullableListOfHrFeedbackOptionsAdapter: JsonAdapter<List<HrFeedbackOptions>?> =
      moshi.adapter(DebugFlags.newParameterizedType(List::class.java,
      HrFeedbackOptions::class.java), emptySet(), "yesOptions")

  @Volatile
  private var constructorRef: Constructor<InterviewFeedback>? = null

  /**
   * Capacity 39 is the 21-character prefix plus 17 for the class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("InterviewFeedback").append(')') }

  override fun fromJson(reader: JsonReader): InterviewFeedback {
    var yesOptions: List<HrFeedbackOptions>? = null
    var noOptions: List<HrFeedbackOptions>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          yesOptions = nullableListOfHrFeedbackOptionsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          noOptions = nullableListOfHrFeedbackOptionsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 were both cleared. With only positive_options present the mask
    // is 0xfffffffe, so the reflected constructor supplies the default for noOptions.
    if (mask0 == 0xfffffffc.toInt()) {
      return InterviewFeedback(
        yesOptions,
        noOptions
      )
    }
    val localConstructor: Constructor<InterviewFeedback> = constructorRef ?:
        InterviewFeedback::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        Int::class.javaPrimitiveType, TypeUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }

    // The trailing null fills the marker parameter, and mask0 bits still set select which
    // arguments take defaults.
    return localConstructor.newInstance(
      yesOptions,
      noOptions,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InterviewFeedback?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("positive_options")
    nullableListOfHrFeedbackOptionsAdapter.toJson(writer, value_.yesOptions)
    writer.name("negative_options")
    nullableListOfHrFeedbackOptionsAdapter.toJson(writer, value_.noOptions)
    writer.endObject()
  }
}
