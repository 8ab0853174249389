/*
 * Converts MetaCities to and from a JSON object whose keys are options and version. The version
 * key maps to the Kotlin property versions. Reading scans the keys once and clears one bit in a
 * mask for each key it finds. It then chooses the plain constructor when both keys were present,
 * or else a cached reflective constructor that applies defaults. Writing emits options, then
 * version.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.LocationCity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
public class MetaCitiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetaCities>() {
  /**
   * Capacity 32 equals the text length: 20 + 1 + 10 + 1 characters.
   */
  public override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter")
    append('(')
    append("MetaCities")
    append(')')
  }

  /**
   * Index 0 is options and index 1 is version; the branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("options", "version")


  private val nullableListOfLocationCityAdapter: JsonAdapter<List<LocationCity>?> =
      moshi.adapter<List<LocationCity>?>(Types.newParameterizedType(List::class.java, LocationCity::class.java), emptySet(), "options")


  /**
   * The last argument is the Kotlin property name versions, while the JSON key stays version.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "versions")


  /**
   * Looked up once and then reused; if two threads race, each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MetaCities>? = null


  public override fun fromJson(reader: JsonReader): MetaCities {
    var options: List<LocationCity>? = null
    var versions: Int? = null
    // -1 has all bits set; reading options clears bit 0 and reading version clears bit 1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          options = nullableListOfLocationCityAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          versions = nullableIntAdapter.fromJson(reader)
          // Clearing bit 1 here also happens for an explicit null, so that null is kept rather
          // than defaulted.
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both keys were read; for input with only "version":3, mask0 is -3, so the
    // reflective path runs and options takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MetaCities(
        options = options,
        versions = versions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MetaCities> = this.constructorRef
          ?: MetaCities::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // The mask argument tells the constructor which of the two values to replace with defaults;
      // the trailing null fills the marker parameter.
      localConstructor.newInstance(
          options, 
          versions, 
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MetaCities?) {
    // Refuses null input rather than emitting a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("options")
    nullableListOfLocationCityAdapter.toJson(writer, value.options)

    // The JSON key is written as version although the property is versions, matching what fromJson
    // reads.
    writer.name("version")
    nullableIntAdapter.toJson(writer, value.versions)

    writer.endObject()
  }
}
