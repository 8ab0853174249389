/*
 * Converts JDSkill to and from a JSON object with Moshi, mapping label and is_selected through
 * nullable string and boolean adapters. fromJson tracks which of the two keys appeared in a bit
 * mask and uses the plain constructor only when both did. Otherwise it goes through a reflected
 * default-aware constructor that is looked up once and cached.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as TypeUtils

/**
 * [JsonAdapter] for [JDSkill].
 */
public class JDSkillJsonAdapter(moshi: Moshi): JsonAdapter<JDSkill>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "is_selected")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSelected")

  @Volatile
  private var constructorRef: Constructor<JDSkill>? = null

  /**
   * Capacity 29 is the 21-character prefix, 7 for the class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("JDSkill").append(')') }

  override fun fromJson(reader: JsonReader): JDSkill {
    var label: String? = null
    var isSelected: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          isSelected = nullableBooleanAdapter.fromJson(reader)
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
    // With only is_selected present the mask is 0xfffffffd, so the reflected path runs and label
    // takes its default of null.
    if (mask0 == 0xfffffffc.toInt()) {
      return JDSkill(
        label,
        isSelected
      )
    }
    val localConstructor: Constructor<JDSkill> = constructorRef ?:
        JDSkill::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, TypeUtils.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
        it }

    return localConstructor.newInstance(
      label,
      isSelected,
      mask0,
      null
    )
  }

  /**
   * Null properties are passed to the delegates as they are; whether they appear as JSON null or
   * are dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: JDSkill?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("is_selected")
    nullableBooleanAdapter.toJson(writer, value_.isSelected)
    writer.endObject()
  }
}
