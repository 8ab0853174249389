/*
 * Reads and writes JobTitles as a JSON object with four required keys. fromJson fills one nullable
 * local per key and skips unknown keys. It then builds the object, throwing unexpectedNull for an
 * explicit null value and missingProperty for an absent key. toJson writes the four properties in
 * options-table order.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class JobTitlesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JobTitles>() {
  /**
   * Indices 0 to 3 here are the cases in fromJson, so reordering keys changes which property each
   * value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "title_id", "category_id",
      "category_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "title_id")

  /**
   * A repeated key overwrites the earlier value, so the last one wins; an unknown key is consumed
   * with skipName and then skipValue.
   */
  override fun fromJson(reader: JsonReader): JobTitles {
    var title: String? = null
    var titleId: Int? = null
    var categoryId: Int? = null
    var categoryName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> titleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title_id",
            "title_id", reader)
        2 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category_id",
            "category_id", reader)
        3 -> categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category_name",
            "category_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so {"title":"A","title_id":1} gets past the first two and
    // fails with missingProperty on category_id.
    return JobTitles(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        title_id = titleId ?: throw Util.missingProperty("title_id", "title_id", reader),
        category_id = categoryId ?: throw Util.missingProperty("category_id", "category_id", reader),
        category_name = categoryName ?: throw Util.missingProperty("category_name", "category_name",
            reader)
    )
  }

  /**
   * A null value_ is rejected rather than written as JSON null; callers wanting null output need
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: JobTitles?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("title_id")
    intAdapter.toJson(writer, value_.title_id)
    writer.name("category_id")
    intAdapter.toJson(writer, value_.category_id)
    writer.name("category_name")
    stringAdapter.toJson(writer, value_.category_name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JobTitles)"
}
