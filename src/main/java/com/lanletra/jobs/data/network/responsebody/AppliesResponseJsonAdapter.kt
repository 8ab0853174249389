/*
 * Converts AppliesResponse to and from JSON through Moshi, using a Moshi-supplied adapter for each
 * field type. fromJson accepts keys in any order, skips unknown ones and clears one mask bit per
 * key it reads. The mask decides between the plain constructor and the cached reflective defaults
 * constructor. toJson writes all four keys in a fixed order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.JobResponsesItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppliesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppliesResponse>() {
  /**
   * Indices returned by selectName follow this order: 0 jobs, 1 filter, 2 title, 3
   * not_going_reasons.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("jobs", "filter", "title", "not_going_reasons")

  private val nullableListOfNullableJobResponsesItemAdapter:
      JsonAdapter<List<JobResponsesItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      JobResponsesItem::class.java), emptySet(), "jobs")

  /**
   * This one adapter serves both filter and not_going_reasons, because both are lists of
   * IdLabelObject.
   */
  private val nullableListOfIdLabelObjectAdapter: JsonAdapter<List<IdLabelObject>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IdLabelObject::class.java),
      emptySet(), "filter")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Found on first need in fromJson and stored; if threads race, the only cost is a repeated
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AppliesResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"AppliesResponse"})"

  override fun fromJson(reader: JsonReader): AppliesResponse? {
    var jobs: List<JobResponsesItem>? = null
    var filter: List<IdLabelObject>? = null
    var title: String? = null
    var notGoingReasons: List<IdLabelObject>? = null
    // Bits 1, 2, 4 and 8 stand for jobs, filter, title and not_going_reasons; a key clears its bit
    // even when its value is JSON null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          jobs = nullableListOfNullableJobResponsesItemAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          filter = nullableListOfIdLabelObjectAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          notGoingReasons = nullableListOfIdLabelObjectAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value lets the payload carry extra keys without failing the
          // parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties were present, so the primary constructor can be used directly.
    if (mask == -16) {
      // -1 with its lowest four bits cleared is -16, so this path runs only when every key was
      // read.
      return AppliesResponse(
        jobs = jobs,
        filter = filter,
        title = title,
        notGoingReasons = notGoingReasons
      )
    }
    // If title is absent, mask ends at -12 with bit 4 still set, so the defaults constructor gives
    // title its null default and keeps the three values that were read.
    val localConstructor: Constructor<AppliesResponse> = this.constructorRef ?:
        AppliesResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      jobs,
      filter,
      title,
      notGoingReasons,
      mask,
      null
    )
  }

  /**
   * A null value throws here instead of writing JSON null; callers needing nulls must use
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AppliesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobs")
    nullableListOfNullableJobResponsesItemAdapter.toJson(writer, value_.jobs)
    writer.name("filter")
    nullableListOfIdLabelObjectAdapter.toJson(writer, value_.filter)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("not_going_reasons")
    nullableListOfIdLabelObjectAdapter.toJson(writer, value_.notGoingReasons)
    writer.endObject()
  }
}
