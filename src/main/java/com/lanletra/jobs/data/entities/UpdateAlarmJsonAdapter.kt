/*
 * Reads and writes UpdateAlarm as a JSON object with the keys work_ex, skill and salary, all
 * through one shared AlarmObject adapter. fromJson records in mask0 which keys appeared. When all
 * three did, it calls the constructor directly; otherwise it uses a reflective defaults
 * constructor cached in constructorRef. Unknown keys are skipped, so extra fields do not stop
 * parsing.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateAlarmJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateAlarm>() {

  private val options: JsonReader.Options = JsonReader.Options.of("work_ex", "skill", "salary")

  /**
   * One adapter serves all three fields because they share the same type.
   */
  private val nullableAlarmObjectAdapter: JsonAdapter<AlarmObject?> = moshi.adapter(AlarmObject::class.java, emptySet(), "workEx")

  @Volatile
  private var constructorRef: Constructor<UpdateAlarm>? = null

  /**
   * 33 is the exact length of the result: 21 for the prefix, 11 for UpdateAlarm and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UpdateAlarm").append(')')
  }

  override fun fromJson(reader: JsonReader): UpdateAlarm {
      var workEx: AlarmObject? = null
      var skill: AlarmObject? = null
      var salary: AlarmObject? = null
      // Bits 0 to 2 stand for work_ex, skill and salary. Each key seen clears its bit, and a key
      // whose value is JSON null still counts as seen.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  workEx = nullableAlarmObjectAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  skill = nullableAlarmObjectAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  salary = nullableAlarmObjectAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Example: a body holding only skill clears bit 1 alone, giving 0xfffffffd, so workEx and
      // salary come from defaults through reflection.
      if (mask0 == 0xfffffff8.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return UpdateAlarm(
              workEx = workEx,
              skill = skill,
              salary = salary
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor = this.constructorRef ?:
              UpdateAlarm::class.java.getDeclaredConstructor(AlarmObject::class.java, AlarmObject::class.java,
              AlarmObject::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
          // Every default in UpdateAlarm is null, so the values filled in here equal what a direct
          // call with nulls would give.
          return localConstructor.newInstance(
              workEx,
              skill,
              salary,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateAlarm?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("work_ex")
      nullableAlarmObjectAdapter.toJson(writer, value_.workEx)
      writer.name("skill")
      nullableAlarmObjectAdapter.toJson(writer, value_.skill)
      writer.name("salary")
      nullableAlarmObjectAdapter.toJson(writer, value_.salary)
      writer.endObject()
  }
}
