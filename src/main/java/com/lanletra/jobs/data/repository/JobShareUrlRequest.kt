/*
 * Asks the API for a share URL for one job. The job id, page and UTM campaign are sent as a JSON
 * body, and the call's result is returned unchanged.
 */
package com.lanletra.jobs.data.repository

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class JobShareUrlRequest (private val jobRepository: JobRepository, private val jobId:String?, private val page:String?,  private val utmCampaign:String?){
    suspend operator fun invoke() = kotlin.run {
        val json = JSONObject()
        json.put("job_id", jobId)
        json.put("page", page)
        json.put("utm_campaign", utmCampaign)
        jobRepository.apiInterface.getJobShareUrl(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
    }

}
