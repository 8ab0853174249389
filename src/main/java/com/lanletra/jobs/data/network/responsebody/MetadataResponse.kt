/*
 * Holds the metadata payload as eleven optional sections, each mapped from the JSON key named in
 * its Json annotation. Every property defaults to null, so any key may be absent from the
 * response.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * These null defaults are what MetadataResponseJsonAdapter fills in, through the mask-taking
 * constructor, for each key missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class MetadataResponse(
    @Json(name = "cities") val cities: MetaCities? = null,
    @Json(name = "job_titles") val jobTitles: JobTitleData? = null,
    @Json(name = "categories") val categories: MetaCategory? = null,
    @Json(name = "max_allowed_categories") val maxAllowedCategories: Int? = null,
    @Json(name = "max_allowed_categories_registration") val maxAllowedCategoriesRegistration: Int? = null,
    @Json(name = "versions") val versions: VersionData? = null,
    @Json(name = "qualifications") val qualifications: MetaQualification? = null,
    @Json(name = "skills") val skills: MetaSkills? = null,
    @Json(name = "search_keywords") val keywords: MetaKeyword? = null,
    @Json(name = "reportReason") val reportReasons: MetaReportReason? = null,
    @Json(name = "audio_metadata") val audioMD: MetaAudio? = null,
)
