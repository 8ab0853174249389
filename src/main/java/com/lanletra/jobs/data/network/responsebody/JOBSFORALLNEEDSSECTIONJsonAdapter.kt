/*
 * Converts between a JSON object with "header" and "items" keys and a JOBSFORALLNEEDSSECTION,
 * handing each value to a nullable String or List<JobType> adapter built from the supplied Moshi.
 * While reading, a bit mask records which keys appeared, and that mask decides between the plain
 * constructor and the Kotlin default-arguments constructor. Writing always emits both keys.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.dashboard.JobType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JOBSFORALLNEEDSSECTIONJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JOBSFORALLNEEDSSECTION>() {
  /**
   * selectName returns the index in this list, so "header" is 0 and "items" is 1, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header", "items")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "header")

  private val nullableListOfJobTypeAdapter: JsonAdapter<List<JobType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JobType::class.java), emptySet(),
      "items")

  @Volatile
  private var constructorRef: Constructor<JOBSFORALLNEEDSSECTION>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("JOBSFORALLNEEDSSECTION").append(')')
    }

  override fun fromJson(reader: JsonReader): JOBSFORALLNEEDSSECTION {
    var header: String? = null
    var items: List<JobType>? = null
    // Every bit starts set, and a bit that stays set tells the default-arguments constructor to
    // use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          header = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          items = nullableListOfJobTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys outside the options list are consumed together with their values, so unexpected
          // fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys were read, bits 0 and 1 are cleared, giving 0xfffffffc, so every argument
    // came from JSON. With only "header", the mask stays 0xfffffffe and items falls back to its
    // default.
    if (mask0 == 0xfffffffc.toInt()) {
      return JOBSFORALLNEEDSSECTION(
        header = header,
        items = items
      )
    }
    // The reflective lookup is cached after the first use; concurrent first calls may both perform
    // it, which only repeats the work.
    val localConstructor: Constructor<JOBSFORALLNEEDSSECTION> = this.constructorRef ?:
        JOBSFORALLNEEDSSECTION::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The trailing null fills the marker parameter that identifies this synthetic constructor.
    return localConstructor.newInstance(
      header,
      items,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: JOBSFORALLNEEDSSECTION?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("header")
    nullableStringAdapter.toJson(writer, value_.header)

    writer.name("items")
    nullableListOfJobTypeAdapter.toJson(writer, value_.items)

    writer.endObject()
  }
}
