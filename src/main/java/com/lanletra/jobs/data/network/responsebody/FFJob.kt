package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One job of the user's quaravik bucket. job, createdAt and the swipe state are filled in on the
 * device after the bucket is fetched, so they are not part of the JSON.
 */
@JsonClass(generateAdapter = true)
data class FFJob(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "job_id") val jobId: Int? = null,
    @Json(name = "bucket_id") val bucketId: String? = null,
    @Json(name = "call_allowed") val callAllowed: Boolean? = null,
    @Json(name = "source") val source: String? = null
) {
    var job: Job? = null
    var createdAt: Long = 0
    var isUpdated: Boolean = false
    var canUndo: Boolean = false
}
