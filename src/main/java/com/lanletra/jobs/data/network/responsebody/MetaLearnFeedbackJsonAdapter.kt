/*
 * Reads and writes MetaLearnFeedback as a JSON object with the keys primaryKey and
 * feedbackOptions, passing each value to an adapter obtained from the given Moshi instance at
 * construction. fromJson records in a bit mask which keys it read. If both keys were read, it
 * calls the primary constructor. Otherwise it uses a constructor found by reflection and cached in
 * constructorRef, which fills missing fields with their declared defaults. toJson writes both keys
 * in a fixed order.
 */
package com.lanletra.jobs.data.network.responsebody

class MetaLearnFeedbackJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.lanletra.jobs.data.network.responsebody.MetaLearnFeedback>() {
    /**
     * selectName returns 0 for primaryKey, 1 for feedbackOptions and -1 for any other name.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("primaryKey", "feedbackOptions")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "primaryKey")

    private val nullableFeedbackOptionsAdapter: com.squareup.moshi.JsonAdapter<com.lanletra.jobs.data.network.responsebody.FeedbackOptions?> =
        moshi.adapter(com.lanletra.jobs.data.network.responsebody.FeedbackOptions::class.java, emptySet(), "feedbackOptions")

    @Volatile private var constructorRef: java.lang.reflect.Constructor<com.lanletra.jobs.data.network.responsebody.MetaLearnFeedback>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.lanletra.jobs.data.network.responsebody.MetaLearnFeedback {
        // This is only a placeholder. If primaryKey is absent, its mask bit stays set and the
        // constructor uses the default 1 instead of this 0.
        var primaryKey: Int? = 0
        reader.beginObject()

        var feedbackOptions: com.lanletra.jobs.data.network.responsebody.FeedbackOptions? = null
        // Bit 0 tracks primaryKey and bit 1 tracks feedbackOptions, and a set bit means the key
        // was not read. Clearing bit 0 turns -1 into -2, and also clearing bit 1 gives -4.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for primaryKey throws JsonDataException naming the field and the
                    // reader path, instead of leaving the Int null.
                    val pk = intAdapter.fromJson(reader) ?: run {
                        val ex: com.squareup.moshi.JsonDataException =
                            com.squareup.moshi.internal.Util.unexpectedNull("primaryKey", "primaryKey", reader)
                        throw ex
                    }
                    primaryKey = pk
                    mask = mask and 1.inv()
                }
                1 -> {
                    feedbackOptions = nullableFeedbackOptionsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()

        // Both fields were present, so the primary constructor can be used directly
        if (mask == -4) {
            // Null checks done above; safe non-null assertion used for Int
            return com.lanletra.jobs.data.network.responsebody.MetaLearnFeedback(
                primaryKey = primaryKey!!,
                feedbackOptions = feedbackOptions
            )
        }

        // The Kotlin defaults constructor takes the declared parameters, then an int mask and a
        // marker. It replaces each parameter whose mask bit is set with its default value.
        val localConstructor = constructorRef ?: run {
            val created = com.lanletra.jobs.data.network.responsebody.MetaLearnFeedback::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                com.lanletra.jobs.data.network.responsebody.FeedbackOptions::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = created
            created
        }
        // For {"feedbackOptions":null} the mask is -3, so bit 0 is still set and the result has
        // primaryKey 1 and a null feedbackOptions.
        return localConstructor.newInstance(primaryKey, feedbackOptions, mask, null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: com.lanletra.jobs.data.network.responsebody.MetaLearnFeedback?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryKey")
        intAdapter.toJson(writer, value.primaryKey)
        writer.name("feedbackOptions")
        nullableFeedbackOptionsAdapter.toJson(writer, value.feedbackOptions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetaLearnFeedback)"
}
