/*
 * Moshi adapter mapping option_id and option_text onto SubmitLearnFeedbackOptions. fromJson
 * records the keys it saw in a mask. It builds the object directly when both keys appear, and
 * otherwise through the cached synthetic defaults constructor. toJson writes both keys in the same
 * order.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.internal.Util as TypeUtils
import java.lang.reflect.Constructor

class SubmitLearnFeedbackOptionsJsonAdapter(
	moshi: Moshi) : JsonAdapter<SubmitLearnFeedbackOptions>() {
	/**
	 * Index 0 is option_id and 1 is option_text, matching the when branches and mask bits 1 and 2
	 * in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("option_id",
			"option_text")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            DefaultLcsResponses.NO_ANNOTATIONS, "id")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, DefaultLcsResponses.NO_ANNOTATIONS, "optionText")

	public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(SubmitLearnFeedbackOptions)")
    }

	@Volatile
	private var constructorRef: Constructor<SubmitLearnFeedbackOptions>? = null

	public override fun fromJson(reader: JsonReader): SubmitLearnFeedbackOptions {
		var id: Int? = null
		var optionText: String? = null

		// Starts with every bit set; reading a key clears its bit even when the value is null.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					id = nullableIntAdapter.fromJson(reader)
					mask = mask and 1.inv()
				}
              1 -> {
					optionText = nullableStringAdapter.fromJson(reader)
					mask = mask and 2.inv()
				}
				-1 -> {
					// An unmatched name is still pending after selectName, so both the name and
					// its value are skipped.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffffc means both low bits were cleared. With only option_text present, mask is
		// 0xfffffffd, so bit 1 stays set and id takes its default of null.
		return if (mask == 0xfffffffc.toInt()) {
			// Every property was present, so the primary constructor can be used
          SubmitLearnFeedbackOptions(
                  id = id,
                  optionText = optionText
          )
		} else {
			// Reflectively invoke the synthetic defaults constructor so missing properties get their defaults
          val localConstructor: Constructor<SubmitLearnFeedbackOptions> = constructorRef
                 ?: (SubmitLearnFeedbackOptions::class.java.getDeclaredConstructor(java.lang.Integer::class.java, java.lang.String::class.java,
					     Int::class.javaPrimitiveType, TypeUtils.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
			// Arguments follow the constructor's parameter order, then the mask, then null for the
			// marker parameter.
			localConstructor.newInstance(
                  id,
                  optionText,
                  mask,
				null
			)
		}
	}

	public override fun toJson(writer: JsonWriter, value: SubmitLearnFeedbackOptions?) {
		value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("option_id")
		nullableIntAdapter.toJson(writer, value.id)
		writer.name("option_text")
		nullableStringAdapter.toJson(writer, value.optionText)
		writer.endObject()
	}
}
