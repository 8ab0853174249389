/*
 * Holds flags, a nullable question list, an lcs_post_apply_url string and a mutable config read
 * from JSON. Only salary has no default and must be supplied to construct it. showReferralBanner
 * falls back to false, and every other field falls back to null.
 */
package com.lanletra.jobs.data.network.responsebody

import com.lanletra.jobs.data.entities.QuestionAnswer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyResponse(

	@Json(name="show_guide")
	val showGuide: Boolean? = null,
	@Json(name="is_audio_upload_allowed")
	val isAudioUploadAllowed: Boolean? = null,
	@Json(name = "questions")
	val questions: List<QuestionAnswer?>? = null,
	@Json(name = "salary")
	val salary: Boolean,
     @Json(name = "show_referral_banner")
    val showReferralBanner: Boolean = false,
     @Json(name = "lead_qualification_form")
    val showLcsScreening:Boolean? = null,
     @Json(name = "lcs_post_apply_url")
     val lcsUrl:String?=null,
    @Json(name = "config")
    var config: LCSConfigResponse? = null
)
