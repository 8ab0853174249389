/*
 * Converts APPLYJOBSECTION to and from JSON through Moshi, passing each field to an adapter
 * fetched once from the Moshi instance. fromJson reads keys in any order and records in a bit mask
 * which ones appeared. It then builds the object with the plain constructor, or with the reflected
 * and cached defaults constructor when a key was missing.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class APPLYJOBSECTIONJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APPLYJOBSECTION>() {
  /**
   * Key order sets the indices that selectName returns: 0 jobs, 1 header, 2 job_count, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobs", "header", "job_count")

  private val nullableListOfJobAdapter: JsonAdapter<List<Job>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Job::class.java), emptySet(), "jobs")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "header")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "jobCount")

  @Volatile
  private var constructorRef: Constructor<APPLYJOBSECTION>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"APPLYJOBSECTION"})"

  override fun fromJson(reader: JsonReader): APPLYJOBSECTION? {
    var jobs: List<Job>? = null
    var header: String? = null
    var jobCount: Int? = null
    // Starts with every bit set, and each key read clears its bit (1 jobs, 2 header, 4 job_count),
    // so bits still set mark properties left to their defaults; a JSON null still counts as
    // present.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          jobs = nullableListOfJobAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          header = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          jobCount = nullableIntAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties were present, so the primary constructor can be used directly.
    if (mask == -8) {
      // Clearing bits 1, 2 and 4 from -1 gives -8, which is reached only when all three keys
      // appeared.
      return APPLYJOBSECTION(
        jobs = jobs,
        header = header,
        jobCount = jobCount
      )
    }
    // If only jobs appeared, mask is -2, and the set bits 2 and 4 make the defaults constructor
    // give header and jobCount their null defaults.
    val localConstructor: Constructor<APPLYJOBSECTION> = this.constructorRef ?:
        APPLYJOBSECTION::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      jobs,
      header,
      jobCount,
      mask,
      null
    )
  }

  /**
   * Keys are always written in this order; null fields go to the nullable adapters, and the
   * writer's serializeNulls setting decides whether they appear.
   */
  override fun toJson(writer: JsonWriter, value_: APPLYJOBSECTION?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobs")
    nullableListOfJobAdapter.toJson(writer, value_.jobs)
    writer.name("header")
    nullableStringAdapter.toJson(writer, value_.header)
    writer.name("job_count")
    nullableIntAdapter.toJson(writer, value_.jobCount)
    writer.endObject()
  }
}
