/*
 * Moshi model of a similar-jobs response: the job list, its count, two boolean flags and two call
 * counts, all nullable, with only the call counts defaulting to 0 when absent.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.Job
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimilarJobsResponse(

	@Json(name = "jobs")
	var jobs: List<Job>? = null,

	@Json(name = "job_count")
	var count: Int? = null,

	@Json(name = "show_call_apply_upfront")
	var showCallApplyUpfront: Boolean? = null,

	@Json(name = "move_to_similar_page")
	var moveToSimilarPage: Boolean? = null,

	@Json(name = "ok_call_count")
	val okCallCount: Long? = 0L,

	@Json(name = "great_call_count")
	val greatCallCount: Long? = 0L,
)
