/*
 * Converts between Skill objects and JSON objects, delegating each field to a Moshi adapter for
 * its type. fromJson reads keys in any order and matches them by index against options. It records
 * in mask0 which of the five keys appeared, and that mask decides whether the plain constructor or
 * a reflective one that fills in defaults is used. The reflective constructor is looked up on
 * first need and kept in constructorRef for later calls. toJson always writes all five keys in a
 * fixed order.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SkillJsonAdapter(moshi: Moshi) : JsonAdapter<Skill>() {

  /**
   * Positions in this list are the indices that selectName returns, so the branches in fromJson
   * must keep this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "details",
      "label",
      "question_id",
      "isSelected"
  )

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "details")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSelected")

  /**
   * Filled lazily; two threads may both look the constructor up, and whichever stores last is
   * kept, since both hold the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Skill>? = null

  /**
   * Capacity 27 is the exact length of the resulting text: 21 for the prefix, 5 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Skill").append(')')
  }

  override fun fromJson(reader: JsonReader): Skill {
      var id: Int? = null
      var details: String? = null
      var label: String? = null
      var question_id: Int? = null
      // The false start value reaches only the reflective constructor when the key is absent,
      // where the set mask bit makes the constructor use its own default instead.
      var isSelected: Boolean? = false
      // Every bit starts set, and each recognised key clears its own bit, from bit 0 for id to bit
      // 4 for isSelected. A repeated key overwrites the variable and clears the same bit again.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  id = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  details = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  label = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              3 -> {
                  question_id = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffff7.toInt()
              }
              4 -> {
                  // A JSON null here fails at once with an error naming isSelected, while the
                  // other four fields accept null.
                  isSelected = booleanAdapter.fromJson(reader) ?: throw
                      Util.unexpectedNull("isSelected", "isSelected", reader)
                  mask0 = mask0 and 0xffffffef.toInt()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Matches only when all five low bits were cleared. For example, a body with only id and
      // label gives -1 and ~1 and ~4 = 0xfffffffa, so the reflective branch runs.
      if (mask0 == 0xffffffe0.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return Skill(
              id = id,
              details = details,
              label = label,
              questionId = question_id,
              isSelected = isSelected!!
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor = this.constructorRef ?:
              Skill::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
              String::class.java, String::class.java, java.lang.Integer::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
          // The trailing null fills the marker parameter, and the bits still set in mask0 tell the
          // constructor which parameters to take from their declared defaults.
          return localConstructor.newInstance(
              id,
              details,
              label,
              question_id,
              isSelected,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: Skill?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      nullableIntAdapter.toJson(writer, value_.id)
      writer.name("details")
      nullableStringAdapter.toJson(writer, value_.details)
      writer.name("label")
      nullableStringAdapter.toJson(writer, value_.label)
      // The key written is the JSON name question_id, not the property name, so output reads back
      // through the same options list.
      writer.name("question_id")
      nullableIntAdapter.toJson(writer, value_.questionId)
      writer.name("isSelected")
      booleanAdapter.toJson(writer, value_.isSelected)
      writer.endObject()
  }
}
