/*
 * Downloads the FFJ job list and stores it locally. Once the list call returns, its time is saved
 * in milliseconds. The job ids are sent in one details request, and each matching detail is
 * attached to its job. Rows older than two days are deleted before the new jobs are inserted.
 * Finally, the day and month are saved in the format FfjEligibilityCheck parses, and the reopen
 * flag is set. Any exception is printed and reported to Crashlytics, and whatever was already
 * written stays in place.
 */
package com.lanletra.jobs.data.repository

import androidx.core.content.edit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.config.AppPreferences
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class FfjSyncJob (private val jobRepository: JobRepository) {

    suspend operator fun invoke() {
        try {
            val ffjData = jobRepository.apiInterface.getFFJ()
            val currentTimeMillis = Date().time
            AppPreferences.preferences.edit {
                putLong("lastFFJFetchInMs", currentTimeMillis)
            }


            val jobIds = ffjData.body()?.jobs?.mapNotNull { it.id }?.toList()
            // Job details are only requested and attached when there are job ids to look up
            if (!jobIds.isNullOrEmpty()) {
                val json = JSONObject()
                json.put("job_ids", jobIds)
                val job = jobRepository.apiInterface.getJobsDetail(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()), "GET").body()

                ffjData.body()?.jobs?.map {
                    // A detail matches when its id equals the job id turned into text; a job with
                    // no match gets null.
                    it.job = job?.find { item -> "${it.id}" == item.id}
                    it.bucketId.let { key ->
                        AppPreferences.preferences.edit {
                            // Every job writes this key, so the last job's bucket id is the one
                            // kept.
                            putString("current_bucket_id", key)
                        }
                    }
                    it.createdAt = currentTimeMillis
                }
            }


            ffjData.body()?.jobs?.let { jobs ->

                val twoDaysMillis = Date().time - TimeUnit.DAYS.toMillis(2)
                jobRepository.ffjDao.deleteOlderThan(twoDaysMillis)

                jobRepository.ffjDao.insertAll(jobs)
            }


            val calendar = Calendar.getInstance()
            val currentDate = calendar.get(Calendar.DAY_OF_MONTH).toString() + " " + calendar[Calendar.MONTH].toString()

            AppPreferences.preferences.edit {
                putString("lastFFJFetch", currentDate)
            }

            AppPreferences.setShouldFfjOpenAgain(true)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
