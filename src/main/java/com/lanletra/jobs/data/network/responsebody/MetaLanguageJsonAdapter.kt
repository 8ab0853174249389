/*
 * Converts MetaLanguage to and from a JSON object with the keys options and version. During
 * reading, each recognised key is decoded by its own adapter and clears one bit in a mask, and
 * unknown keys are skipped. After the object closes, the mask decides between the plain
 * constructor and a cached reflective one that fills in defaults. Writing emits options, then
 * version.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Languages
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
public class MetaLanguageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetaLanguage>() {
  /**
   * Capacity 34 equals the text length: 20 + 1 + 12 + 1 characters.
   */
  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter")
    append('(')
    append("MetaLanguage")
    append(')')
  }

  /**
   * Order matters: selectName returns 0 for options and 1 for version, matching the branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("options", "version")


  private val nullableListOfLanguagesAdapter: JsonAdapter<List<Languages>?> =
      moshi.adapter<List<Languages>?>(Types.newParameterizedType(List::class.java, Languages::class.java), emptySet(), "options")


  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "version")


  /**
   * Cached after the first lookup; if two threads race, both find and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MetaLanguage>? = null


  public override fun fromJson(reader: JsonReader): MetaLanguage {
    var options: List<Languages>? = null
    var version: Int? = null
    // Bit 0 tracks options and bit 1 tracks version; -1 starts with both marked as missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          options = nullableListOfLanguagesAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          version = nullableIntAdapter.fromJson(reader)
          // An explicit null for version still counts as present, so it is not replaced by a
          // default.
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
    // Only -4 means both keys were read; with just "options" present, mask0 is -2 and the
    // reflective branch supplies the version default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MetaLanguage(
        options = options,
        version = version
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MetaLanguage> = this.constructorRef
          ?: MetaLanguage::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // The mask argument tells the constructor which parameters get defaults; the null fills the
      // trailing marker parameter.
      localConstructor.newInstance(
          options, 
          version, 
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MetaLanguage?) {
    // Rejects null rather than writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // The key order is fixed as options then version, and null fields are passed through to the
    // nullable adapters.
    writer.name("options")
    nullableListOfLanguagesAdapter.toJson(writer, value.options)

    writer.name("version")
    nullableIntAdapter.toJson(writer, value.version)

    writer.endObject()
  }
}
