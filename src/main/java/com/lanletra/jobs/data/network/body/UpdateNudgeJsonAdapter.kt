/*
 * Reads and writes UpdateNudge, which has a no-argument constructor, so fromJson creates the
 * object first and then assigns only the properties whose keys were seen. Unlike the
 * constructor-based adapters, mask0 starts at zero and sets a bit for each key found. toJson
 * writes all three keys with the shared Boolean adapter.
 */
package com.lanletra.jobs.data.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [UpdateNudge].
 */
internal class UpdateNudgeJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateNudge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("workex_alarm", "skill_alarm",
      "current_salary_alarm")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "workExAlarm")

  public override fun fromJson(reader: JsonReader): UpdateNudge? {
    var workExAlarm: Boolean? = null
    var skillAlarm: Boolean? = null
    var currentSalaryAlarm: Boolean? = null
    // Bits 0x1, 0x2 and 0x4 record workex_alarm, skill_alarm and current_salary_alarm; with input
    // holding only skill_alarm, mask0 ends as 0x2 and only skillAlarm is assigned.
    var mask0 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          workExAlarm = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 or 0x1
        }
        1 ->  {
          skillAlarm = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 or 0x2
        }
        2 ->  {
          currentSalaryAlarm = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 or 0x4
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys keep whatever the class initializers set, which is null here, while a key with
    // an explicit JSON null is still assigned.
    val result = UpdateNudge()
    if (mask0 and 0x1 != 0) {
      result.workExAlarm = workExAlarm
    }
    if (mask0 and 0x2 != 0) {
      result.skillAlarm = skillAlarm
    }
    if (mask0 and 0x4 != 0) {
      result.currentSalaryAlarm = currentSalaryAlarm
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: UpdateNudge?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workex_alarm")
    nullableBooleanAdapter.toJson(writer, value.workExAlarm)
    writer.name("skill_alarm")
    nullableBooleanAdapter.toJson(writer, value.skillAlarm)
    writer.name("current_salary_alarm")
    nullableBooleanAdapter.toJson(writer, value.currentSalaryAlarm)
    writer.endObject()
  }

  /**
   * 33 is exactly the length of the built string.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UpdateNudge").append(')') }
}
