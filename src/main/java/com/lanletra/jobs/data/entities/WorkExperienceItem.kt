package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One work experience entry: shown on the profile and sent when the user edits it.
 */
@JsonClass(generateAdapter = true)
data class WorkExperienceItem(
    @Json(name = "job_title") var jobTitle: String? = null,
    @Json(name = "company_name") var companyName: String? = null,
    @Json(name = "job_category") var jobCategory: Int? = null,
    @Json(name = "currently_working") var currentlyWorking: Boolean? = null,
    @Json(name = "experience") var experience: Int? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "company") var company: String? = null,
    @Json(name = "period") var period: Int? = null,
    @Json(name = "period_text") var periodText: String? = null,
    @Json(name = "is_current") var isCurrent: Boolean = false
) : Serializable {
    /** The entry's id on the server, which its removal names. */
    @Json(name = "id") var id: Int? = null

    /** The job category the entry stands under. */
    @Json(name = "category_id") var categoryId: Int? = null

    /** The experience in months, under the names the update form gives it. */
    var totalMonths: Int?
        @JvmName("totalMonthsValue") get() = experience
        @JvmName("totalMonthsUpdate") set(value) { experience = value }
    fun getTotalMonths(): Int? = experience
    fun setTotalMonths(months: Int?) { experience = months }

    /** The key the update form stores the entry under. */
    fun itemId(): Int? = id

    /** The id of the job title picked in the update form. */
    @Transient var jobTitleId: Int? = null
}
