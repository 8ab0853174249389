/*
 * Converts UserContactItem to and from a JSON object with the keys name, phone_number, email and
 * isWhatsapp. The three list keys share one Set adapter, and the flag uses a nullable Boolean
 * adapter. fromJson marks each key it sees in mask0. With all four present, it calls the
 * constructor directly; otherwise it calls a reflective defaults constructor found once and kept
 * in constructorRef. toJson writes all four keys, isWhatsapp included, even though equality
 * ignores the flag.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserContactItemJsonAdapter(moshi: Moshi) : JsonAdapter<UserContactItem>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name", "phone_number", "email",
      "isWhatsapp")

  /**
   * Typed as Set of String, so a JSON array is read into a set and repeated strings collapse into
   * one entry.
   */
  private val nullableSetOfNullableStringAdapter: JsonAdapter<Set<String?>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "name")

  /**
   * The boxed Boolean type lets a JSON null for isWhatsapp be stored as null instead of being
   * rejected.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isWhatsapp")

  @Volatile
  private var constructorRef: Constructor<UserContactItem>? = null

  /**
   * 37 is the exact length of the result: 21 for the prefix, 15 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserContactItem").append(')')
  }

  override fun fromJson(reader: JsonReader): UserContactItem {
      var name: Set<String?>? = null
      var phoneNumber: Set<String?>? = null
      var email: Set<String?>? = null
      var isWhatsapp: Boolean? = null
      // Bits 0 to 3 stand for name, phone_number, email and isWhatsapp in options order, and each
      // one is cleared when its key is read.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  name = nullableSetOfNullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  phoneNumber = nullableSetOfNullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  email = nullableSetOfNullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              3 -> {
                  isWhatsapp = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffff7.toInt()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Example: all four keys present, even with null values, give 0xfffffff0 and the direct
      // call. Leaving out email keeps bit 2 set, giving 0xfffffff4 and the reflective path.
      if (mask0 == 0xfffffff0.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return UserContactItem(
              name = name,
              phoneNumber = phoneNumber,
              email = email,
              isWhatsapp = isWhatsapp
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor = this.constructorRef ?:
              UserContactItem::class.java.getDeclaredConstructor(Set::class.java, Set::class.java,
              Set::class.java, java.lang.Boolean::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // The mask's set bits pick declared defaults, all null in UserContactItem, and the final
          // null fills the marker parameter.
          return localConstructor.newInstance(
              name,
              phoneNumber,
              email,
              isWhatsapp,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: UserContactItem?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("name")
      nullableSetOfNullableStringAdapter.toJson(writer, value_.name)
      writer.name("phone_number")
      nullableSetOfNullableStringAdapter.toJson(writer, value_.phoneNumber)
      writer.name("email")
      nullableSetOfNullableStringAdapter.toJson(writer, value_.email)
      writer.name("isWhatsapp")
      // The flag is written out so that a round trip keeps it, even though equals and toString
      // leave it out.
      nullableBooleanAdapter.toJson(writer, value_.isWhatsapp)
      writer.endObject()
  }
}
