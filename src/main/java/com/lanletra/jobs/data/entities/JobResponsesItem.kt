/*
 * Holds one job response decoded from JSON by a Moshi-generated adapter, which maps the snake_case
 * keys to Kotlin properties. Nearly every field is nullable or has a default, so a missing key
 * decodes to null or a fixed value. The var fields act as mutable state that the three methods
 * below change in place after decoding.
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JobResponsesItem (
    @Json(name="int_addr_lng")
    val intAddrLng: String? = null,
    @Json(name="docs_req")
    val docsReq: String? = null,
    @Json(name="is_walkin")
    val isWalkin: Boolean? = null,
    @Json(name="int_addr")
    val intAddr: String? = null,
    @Json(name="can_call")
    val canCall: Boolean? = null,
    @Json(name="salary_html")
    val salaryHTML: String? = null,
    @Json(name="distance")
    val distance: String? = null,
    @Json(name="int_addr_lat")
    val intAddrLat: String? = null,
    @Json(name="special_apply")
    val specialApply: Boolean? = null,
    @Json(name="title")
    val title: String? = null,
    @Json(name="apply_date")
    val applyDate: String? = null,
    @Json(name="exp_t")
    val expT: String? = null,
    @Json(name="job_id")
    val jobId: String? = null,
    @Json(name="info")
    val info: Info? = null,
    @Json(name="c_name")
    val cName: String? = null,
    @Json(name="c_logo")
    val cLogo: String? = null,
    @Json(name="call_connected")
    val callConnected: Boolean? = null,
    @Json(name="addr")
    val addr: String? = null,
    @Json(name="status")
    val status: String? = null,
    @Json(name="r_name")
    val rName: String? = null,
    @Json(name="imp_txt")
    val impText: String? = null,
    @Json(name="is_expired")
    val isExpired: Boolean? = null,
    @Json(name="application_type")
    val applicationType: String? = null,
    @Json(name="filter_id")
    val filterId: String? = null,
    @Json(name="feedback_given")
    var feedbackGiven: Boolean,
    @Json(name="show_report")
    var showReport: Boolean = false,
    @Json(name="show_similar_jobs")
    var showSimilarJobs: Boolean = true,
    @Json(name="task_id")
    var taskIds: List<String?>? = null,
    @Json(name="is_reported")
    var isReported: Boolean? = null,
    var cta: String? = null,
    var showSimilarJobsCta: Boolean? = false,
    @Json(name="nudge_status")
    var  nudgeType: String? = null,
    @Json(name="call_feedback_rating_timestamp")
    var lastFeedbackTimeStamp: String? = null,
    @Json(name = "from_reco")
    val fromReco: Boolean? = null,
    @Json(name = "is_part_of_quaravik")
    val isQuaravikJob: Boolean? = null
){
    // This only ever sets the flag to true. No method here sets it back to false, so the record
    // stays marked until it is replaced by a fresh decode.
    fun markFeedbackGiven(){
        feedbackGiven = true
    }
    // showReport defaults to false when its key is absent, and no method here turns it back on.
    fun hideReport(){
        showReport = false
    }
    // Null is accepted as well as true or false, so passing null makes the reported state unknown
    // rather than false.
    fun setIsReported(reported: Boolean?) {
        isReported = reported
    }
}
