package com.lanletra.jobs.data.network.responsebody

import app.models.Sentiment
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
    /** Set when the user applies to the card, cleared when they hide it. */
    var isApplied: Boolean = false
    /** Set when the user hides the card, cleared when they apply. */
    var isRejected: Boolean = false
    /** Whether the card is the bucket's top job; the bucket marks none, so false. */
    var isTopJob: Boolean = false

    /** How the card left the deck (applied: POSITIVE, hidden: NEGATIVE); null while it stands. */
    val removedState: Sentiment?
        get() = when {
            isApplied -> Sentiment.POSITIVE
            isRejected -> Sentiment.NEGATIVE
            else -> null
        }

    /** The job's title, once its details are attached. */
    val title: String?
        get() = job?.jobTitle

    /** The job's company, once its details are attached. */
    val company: Any?
        get() = job?.company
}
