/*
 * Reads and writes LCSConfigResponse as a JSON object with nine snake_case keys. fromJson walks
 * the object once and sends each known key to the adapter for its type. Each read clears that
 * key's bit in a mask, and keys not in the list are skipped. When all nine bits are cleared, the
 * plain constructor runs; otherwise a defaults constructor, found by reflection and cached in
 * constructorRef, gets the values plus the mask. toJson writes all nine keys back in the order of
 * the options list.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [LCSConfigResponse]. A key that is present clears its bit of the mask; a missing key
 * leaves it set, and the defaults constructor then gives that property its default.
 */
class LCSConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LCSConfigResponse>() {
    /**
     * The index of each name here is its case number in fromJson, and name n owns bit 1 shl n. For
     * example, "lcs_title" is index 4 and owns 0x10. Inserting a name in the middle would shift
     * every later case and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaign_id", "is_tnc_required", "lcs_tnc_list", "tnc_eligible", "lcs_title", "lcs_text", "skip_question", "redirection_url", "lcs_redirect_url")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "campaignId")

    /**
     * This one Boolean adapter serves is_tnc_required, tnc_eligible and skip_question. The boxed
     * type lets a JSON null become null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isTncRequired")

    /**
     * The parameterized type keeps String as the element type, so each list element is read as a
     * string despite erasure.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "lcsTncList")

    /**
     * This adapter is shared by lcs_title, lcs_text, redirection_url and lcs_redirect_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "lcsTitle")

    @Volatile
    private var constructorRef: Constructor<LCSConfigResponse>? = null

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(LCSConfigResponse)") }

    override fun fromJson(reader: JsonReader): LCSConfigResponse {
        var campaignId: Int? = null
        var isTncRequired: Boolean? = null
        var lcsTncList: List<String>? = null
        var tncEligible: Boolean? = null
        var lcsTitle: String? = null
        var lcsText: String? = null
        var skipQuestion: Boolean? = null
        var redirectionUrl: String? = null
        var lcsRedirectUrl: String? = null
        // Bits 0 through 8 track the nine keys, and the higher bits stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    campaignId = nullableIntAdapter.fromJson(reader)
                    // If a key repeats, the later value overwrites the earlier one, and the bit
                    // simply stays cleared.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    isTncRequired = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    lcsTncList = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    tncEligible = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    lcsTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    lcsText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    skipQuestion = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    redirectionUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    lcsRedirectUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too. Otherwise the next hasNext or selectName call
                    // would meet a value where a name belongs.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, so every key was present. If only
        // campaign_id and lcs_title come in, the mask is -1 and not 0x1 and not 0x10, which is
        // 0xffffffee. That takes the defaults path, which here gives null to the seven missing
        // properties.
        if (mask0 == 0xfffffe00.toInt()) {
            return LCSConfigResponse(
                campaignId = campaignId,
                isTncRequired = isTncRequired,
                lcsTncList = lcsTncList,
                tncEligible = tncEligible,
                lcsTitle = lcsTitle,
                lcsText = lcsText,
                skipQuestion = skipQuestion,
                redirectionUrl = redirectionUrl,
                lcsRedirectUrl = lcsRedirectUrl
            )
        }
        // List is given without its element type because the constructor parameter is erased to a
        // raw List. One Int mask is enough for nine properties.
        val localConstructor: Constructor<LCSConfigResponse> = constructorRef ?: LCSConfigResponse::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Boolean::class.javaObjectType,
            List::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults. The trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
            campaignId,
            isTncRequired,
            lcsTncList,
            tncEligible,
            lcsTitle,
            lcsText,
            skipQuestion,
            redirectionUrl,
            lcsRedirectUrl,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: LCSConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All nine keys are written every time, in the same order as the options list.
        writer.name("campaign_id")
        nullableIntAdapter.toJson(writer, value_.campaignId)
        writer.name("is_tnc_required")
        nullableBooleanAdapter.toJson(writer, value_.isTncRequired)
        writer.name("lcs_tnc_list")
        nullableListOfStringAdapter.toJson(writer, value_.lcsTncList)
        writer.name("tnc_eligible")
        nullableBooleanAdapter.toJson(writer, value_.tncEligible)
        writer.name("lcs_title")
        nullableStringAdapter.toJson(writer, value_.lcsTitle)
        writer.name("lcs_text")
        nullableStringAdapter.toJson(writer, value_.lcsText)
        writer.name("skip_question")
        nullableBooleanAdapter.toJson(writer, value_.skipQuestion)
        writer.name("redirection_url")
        nullableStringAdapter.toJson(writer, value_.redirectionUrl)
        writer.name("lcs_redirect_url")
        nullableStringAdapter.toJson(writer, value_.lcsRedirectUrl)
        writer.endObject()
    }
}
