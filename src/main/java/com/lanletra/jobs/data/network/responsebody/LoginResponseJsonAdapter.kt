/*
 * Reads and writes LoginResponse as a JSON object with six snake_case keys. Three shared adapters
 * parse the values, one each for nullable Boolean, String and Int. fromJson gathers the values in
 * locals and clears one bit per key in mask0. It then calls the plain constructor when all six
 * keys appeared, or the cached defaults constructor otherwise. toJson emits all six keys in the
 * same order as options.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {
    /**
     * The position of each key is the index that selectName returns, so cases 0..5 in fromJson
     * rely on this order, and reordering only one side would link fields to the wrong keys.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("is_soft_profile_completed", "m_landing_screen",
            "token", "is_fresher", "is_returning_user", "user_id")

    /**
     * javaObjectType asks for a boxed java.lang.Boolean so that a JSON null can be held, and this
     * one adapter serves all three Boolean fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSoftProfileCompleted")

    /**
     * This adapter is shared by m_landing_screen and token.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mLandingScreen")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "userId")

    /**
     * This is filled the first time a response lacks some key and is reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("LoginResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginResponse {
        var isSoftProfileCompleted: Boolean? = null
        var mLandingScreen: String? = null
        var token: String? = null
        var isFresher: Boolean? = null
        var isReturningUser: Boolean? = null
        var userId: Int? = null
        // Bits 0..5 track the six keys, and a cleared bit means the key was present. Example: a
        // body with only token and user_id clears bits 2 and 5, which leaves 0xffffffdb.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isSoftProfileCompleted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    mLandingScreen = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    isFresher = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    isReturningUser = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    userId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning all six keys were read, so the
        // direct call needs no reflection.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            LoginResponse(
                isSoftProfileCompleted = isSoftProfileCompleted,
                mLandingScreen = mLandingScreen,
                token = token,
                isFresher = isFresher,
                isReturningUser = isReturningUser,
                userId = userId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<LoginResponse> =
                this.constructorRef ?:
                LoginResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java)
                    .apply {
                        this@LoginResponseJsonAdapter.constructorRef = this
                    }
            // Every default here is null, so a missing key ends up null, exactly as an explicit
            // JSON null does.
            localConstructor.newInstance(
                isSoftProfileCompleted,
                mLandingScreen,
                token,
                isFresher,
                isReturningUser,
                userId,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
        // A null value is refused, so wrap this adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six keys are written in options order, including those whose value is null.
        writer.beginObject()
        writer.name("is_soft_profile_completed")
        nullableBooleanAdapter.toJson(writer, value_.isSoftProfileCompleted)

        writer.name("m_landing_screen")
        nullableStringAdapter.toJson(writer, value_.mLandingScreen)

        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)

        writer.name("is_fresher")
        nullableBooleanAdapter.toJson(writer, value_.isFresher)

        writer.name("is_returning_user")
        nullableBooleanAdapter.toJson(writer, value_.isReturningUser)

        writer.name("user_id")
        nullableIntAdapter.toJson(writer, value_.userId)

        writer.endObject()
    }
}
