/*
 * Converts MetaKeyword to and from a JSON object with the keys options and version. The options
 * key holds a list of strings. The version key fills the property versions. Reading tracks in a
 * bit mask which keys appeared, then picks the direct constructor or a cached reflective one so
 * that missing keys take their defaults. Writing emits both keys in a fixed order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
public class MetaKeywordJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetaKeyword>() {
  /**
   * Capacity 33 equals the text length: 20 + 1 + 11 + 1 characters.
   */
  public override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter")
    append('(')
    append("MetaKeyword")
    append(')')
  }

  /**
   * Position in this table gives the branch index in fromJson: 0 for options and 1 for version.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("options", "version")


  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "options")


  /**
   * The last argument names the property versions; the JSON key is still version.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "versions")


  /**
   * Set on the first reflective lookup and reused later; a race between threads only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MetaKeyword>? = null


  public override fun fromJson(reader: JsonReader): MetaKeyword {
    var options: List<String>? = null
    var versions: Int? = null
    // All bits start set; each key found clears its bit, so the bits still set name the parameters
    // that need defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          options = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          versions = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, nested content included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared; an empty object {} leaves mask0 at -1 and builds the
    // result through defaults.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MetaKeyword(
        options = options,
        versions = versions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MetaKeyword> = this.constructorRef
          ?: MetaKeyword::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // Passes the values, the mask and a null marker, and the constructor fills in defaults for
      // the masked parameters.
      localConstructor.newInstance(
          options, 
          versions, 
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MetaKeyword?) {
    // Null is rejected here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Both keys are always written, with null fields handed to the nullable adapters.
    writer.name("options")
    nullableListOfStringAdapter.toJson(writer, value.options)

    writer.name("version")
    nullableIntAdapter.toJson(writer, value.versions)

    writer.endObject()
  }
}
