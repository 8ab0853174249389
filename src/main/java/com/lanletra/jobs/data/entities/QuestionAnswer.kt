package com.lanletra.jobs.data.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A question of a category or of a job, with its options; the user's choices are kept in the options.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class QuestionAnswer(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "question") val question: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "sequence") val sequence: Int? = null,
    @Json(name = "options") var options: List<Options?>? = null
) : Parcelable {
    /** The job category of a skill question, where the chip adapter (m_2) groups rows by category; not sent or parcelled. */
    @IgnoredOnParcel
    var categoryId: Int? = null

    /** The name of that category, the row's title in the chip adapter. */
    @IgnoredOnParcel
    var categoryName: String? = null

    /** The input kind (SINGLE, MULTIPLE, MULTIPLE_TEXT, TEXT...), under the name the other-details list reads. */
    val questionType: String?
        get() = type

    /** The answers typed for a text question; the other-details list sends them with its options. */
    @IgnoredOnParcel
    var textAnswers: List<String>? = null
}
