/*
 * Reads and writes Keywords as JSON objects with the keys id, label, local and similarityScore,
 * using a nullable Int adapter for id and non-null adapters for the rest. fromJson rejects a JSON
 * null for label, local or similarityScore, and it fails if label is missing because label has no
 * default. Other absent keys are tracked in a bitmask and left to the constructor defaults through
 * the reflective default-argument constructor, which is looked up once and kept in constructorRef.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeywordsJsonAdapter(moshi: Moshi) : JsonAdapter<Keywords>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "local",
      "similarityScore")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "local")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "similarityScore")

  override fun toString(): String = "GeneratedJsonAdapter(Keywords)"

  override fun fromJson(reader: JsonReader): Keywords {
    var localId: Int? = null
    var label: String? = null
    // Starting local and similarityScore at false and 0.0 keeps them non-null, so the reflective
    // call can unbox them into the primitive parameters even when the key was absent and the mask
    // tells the constructor to use its own default.
    var local: Boolean? = false
    var similarityScore: Double? = 0.0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          localId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // label gets no mask bit: with no default it must be present, so bit 1 stays set in every
        // outcome and the expected full mask is 0xfffffff2.
        1 -> {
          label = stringAdapter.fromJson(reader)
          if (label == null) {
            throw Util.unexpectedNull("label", "label", reader)
          }
        }
        2 -> {
          local = booleanAdapter.fromJson(reader)
          if (local == null) {
            throw Util.unexpectedNull("local", "local", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          similarityScore = doubleAdapter.fromJson(reader)
          if (similarityScore == null) {
            throw Util.unexpectedNull("similarityScore", "similarityScore", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Every property with a default was read, so the primary constructor can be used directly
    return if (mask0 == 0xfffffff2.toInt()) {
      Keywords(
          id = localId,
          label = label ?: throw Util.missingProperty("label", "label", reader),
          local = local as Boolean,
          similarityScore = similarityScore as Double
      )
    } else {
      // Example: {"label":"a","local":true} clears only bit 2, giving 0xfffffffb rather than
      // 0xfffffff2, so id and similarityScore take their defaults null and 0.0.
      val localConstructor: Constructor<Keywords> = this.constructorRef ?:
          Keywords::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          Boolean::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          localId,
          label ?: throw Util.missingProperty("label", "label", reader),
          local,
          similarityScore,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all four keys in a fixed order; a null value is refused rather than written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value: Keywords?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("local")
    booleanAdapter.toJson(writer, value.local)
    writer.name("similarityScore")
    doubleAdapter.toJson(writer, value.similarityScore)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<Keywords>? = null
}
