/*
 * Reads and writes SeekhoImpressionRequestBody as a JSON object whose single impressions key holds
 * an array, parsed by a list adapter that uses the SeekhoImpressionBody element adapter from the
 * same Moshi instance. fromJson follows the same one-bit mask scheme as the element adapter, and
 * toJson names the key even when the list is null.
 */
package com.lanletra.jobs.data.network.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [SeekhoImpressionRequestBody].
 */
internal class SeekhoImpressionRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<SeekhoImpressionRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("impressions")

  /**
   * Built from the parameterized type List<SeekhoImpressionBody>, so Moshi supplies a collection
   * adapter that wraps the element adapter.
   */
  private val nullableListOfSeekhoImpressionBodyAdapter:
      JsonAdapter<List<SeekhoImpressionBody>?> =
      moshi.adapter<List<SeekhoImpressionBody>?>(Types.newParameterizedType(List::class.java,
      SeekhoImpressionBody::class.java), emptySet(), "impressions")

  @Volatile
  private var constructorRef: Constructor<SeekhoImpressionRequestBody>? = null

  public override fun fromJson(reader: JsonReader): SeekhoImpressionRequestBody? {
    var impressions: List<SeekhoImpressionBody>? = null
    // Bit 0 stays set unless impressions appears, even if its value is JSON null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          impressions = nullableListOfSeekhoImpressionBodyAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, so the key was present and the list, which may be null, is
    // passed straight in.
    if (mask == -2) {
      // Every field was present, so the primary constructor can be used directly.
      return SeekhoImpressionRequestBody(
          impressions = impressions,
      )
    } else {
      // Missing fields take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<SeekhoImpressionRequestBody> = this.constructorRef
          ?: SeekhoImpressionRequestBody::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Reaching this line means the key was absent and the mask is still -1, so the constructor
      // applies the null default.
      return localConstructor.newInstance(impressions, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: SeekhoImpressionRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("impressions")
    nullableListOfSeekhoImpressionBodyAdapter.toJson(writer, value.impressions)
    writer.endObject()
  }

  /**
   * 49 is exactly the length of the built string.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SeekhoImpressionRequestBody").append(')') }
}
