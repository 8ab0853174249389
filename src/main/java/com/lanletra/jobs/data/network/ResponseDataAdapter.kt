/*
 * Reads and writes the success, message and data envelope of an API answer. The payload is passed
 * to the adapter it was given. Unlike the generated adapters it uses no mask: each member keeps
 * null unless its key is read.
 */
package com.lanletra.jobs.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads and writes the envelope of an API answer; [dataAdapter] reads and writes its payload.
 * Unknown keys are skipped, and a missing key leaves its member null.
 */
class ResponseDataAdapter(private val dataAdapter: JsonAdapter<Any>) : JsonAdapter<ResponseData<Any>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "message", "data")

    override fun fromJson(reader: JsonReader): ResponseData<Any>? {
        // A body that is JSON null gives a null envelope instead of the error beginObject would
        // raise.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var success: Boolean? = null
        var message: String? = null
        var data: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Peeking first lets an explicit null be taken as null; any other token must be a
                // boolean, or nextBoolean throws.
                0 -> success = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextBoolean()
                1 -> message = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                // The payload goes to dataAdapter as it stands, including a JSON null.
                2 -> data = dataAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseData(success, message, data)
    }

    override fun toJson(writer: JsonWriter, value: ResponseData<Any>?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // value with a null Boolean or String writes JSON null.
        writer.name("success").value(value.success)
        writer.name("message").value(value.message)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
