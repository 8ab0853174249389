/*
 * Builds paged job lists and runs single job API calls. Both paged methods create a data source,
 * wrap it in a Pager with 20-item pages and a 40-item first load, and return its flow as LiveData
 * in a JobsDataSource2, together with the data source's own filter and count fields. Most other
 * calls go through safeApiCall from NetworkCallExecutor. The stored-job checks read the job cache
 * on the IO dispatcher.
 */
package com.lanletra.jobs.data.repository

import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.config.NetworkUtils
import app.models.Sentiment
import app.quaravik.ui.JobActionResponse
import app.util.JobCache
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkResult2
import com.lanletra.jobs.data.network.body.JobFilterQuery
import com.lanletra.jobs.data.network.datasources.FilteredJobsDataSource
import com.lanletra.jobs.data.network.datasources.JobsDataSource
import com.lanletra.jobs.data.network.datasources.JobsDataSource2
import com.lanletra.jobs.data.network.responsebody.FfjDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class JobRepository(val apiInterface: ApiInterface, private val jobsDao: JobCache, val ffjDao: FfjDao, private val utils: NetworkUtils) : NetworkCallExecutor() {


    /**
     * The JobsDataSource given to the pager is the same instance whose filter, count, title and
     * network fields are copied into the result, so both come from one source object.
     */
    fun getJobPagedList(query: JobFilterQuery): JobsDataSource2 {
        val jobsDataSourceFactory = JobsDataSource(query, apiInterface, jobsDao, ffjDao)
        val config =
            PagingConfig(pageSize = 20, initialLoadSize = 40, enablePlaceholders = false)
        // The pager gets its paging source through ResponsesFetchCoroutine wrapping the data
        // source, and the flow is exposed as LiveData for observers.
        val pagedList = Pager(config, pagingSourceFactory = ResponsesFetchCoroutine(jobsDataSourceFactory)).flow.asLiveData()
        return JobsDataSource2(pagedList = pagedList, filters =  jobsDataSourceFactory.filters,
            positionArray = jobsDataSourceFactory.positionArray, titleFilters = jobsDataSourceFactory.titleFilters,
            distanceFilters =  jobsDataSourceFactory.distanceFilters,
            busMetroFilters = jobsDataSourceFactory.busMetroFilters, contextualFilters = jobsDataSourceFactory.contextualFilters,
            jobCount = jobsDataSourceFactory.jobCount, topMatchJobCount = jobsDataSourceFactory.topMatchJobCount,
            srpTitle = jobsDataSourceFactory.srpTitle, isTopMatch = jobsDataSourceFactory.isTopMatch,
            network =  jobsDataSourceFactory.network, showCallApply = jobsDataSourceFactory.showCallApply)
    }


    /**
     * Only count, title, top-match and call-apply fields come from the filtered source; filters,
     * positions, facets and network are null in the result.
     */
    fun getFilteredJobPagedList(query: JobFilterQuery, group: Boolean): JobsDataSource2 {
        val filteredJobsDataSource = FilteredJobsDataSource(query, apiInterface, group)
        val dataSourceFactory = FilteredJobsFactory(filteredJobsDataSource)
        val config =
            PagingConfig(pageSize = 20, initialLoadSize = 40, enablePlaceholders = false)
        val pagedList = Pager(config, pagingSourceFactory = dataSourceFactory).flow.asLiveData()
        return JobsDataSource2(pagedList = pagedList, filters = null, positionArray = null,
            titleFilters = null, distanceFilters = null, busMetroFilters = null, contextualFilters = null,
            jobCount = filteredJobsDataSource.jobCount, topMatchJobCount = filteredJobsDataSource.topMatchJobCount,
            srpTitle = filteredJobsDataSource.srpTitle, isTopMatch = filteredJobsDataSource.isTopMatch, network = null, showCallApply = filteredJobsDataSource.showCallApply)

    }


    /**
     * ChipClickListener emits into a one-shot flow run on the IO dispatcher; first() returns its
     * first emitted value and cancels the rest, and throws NoSuchElementException if nothing is
     * emitted.
     */
    suspend fun executeOnIo(clickCount: Int, value: Sentiment, isCallVanish: Boolean?, homeLocation: String?): NetworkResult2<JobActionResponse> = flow<NetworkResult2<JobActionResponse>> {
        ChipClickListener(this@JobRepository, clickCount, value, isCallVanish, homeLocation).run(this)
    }.flowOn(Dispatchers.IO).first()

    suspend fun getJob(jobId: String?) = safeApiCall { apiInterface.getSingleJob(jobId).data }

    /** The details of [jobIds], in one call. */
    suspend fun getJobsDetail(jobIds: List<String>) = safeApiCall {
        // The body is a JSON object with the ids as an array, for example ["a","b"] gives
        // {"job_ids":["a","b"]}, sent with the method argument "GET".
        val json = org.json.JSONObject().put("job_ids", org.json.JSONArray(jobIds))
        apiInterface.getJobsDetail(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()), "GET").data
    }

    /**
     * JobShareUrlRequest is built with this repository and called at once; only the data of its
     * response is returned.
     */
    suspend fun getShareUrl(jobId: String?, page: String?, utmCampaign: String?) =
        safeApiCall { JobShareUrlRequest(this, jobId, page, utmCampaign)().data }

    /** Up to [size] jobs like [jobId]. */
    suspend fun getSimilarJobs(jobId: String, size: Int) = safeApiCall {
        // For job "42" and size 5 the body is {"job_id":"42","size":5}.
        val json = org.json.JSONObject().put("job_id", jobId).put("size", size)
        apiInterface.getSimilarJobs(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).data
    }

    /** 1 when the job is stored locally, -1 when it is not. */
    suspend fun getJobById(jobId: String): Int =
        withContext(Dispatchers.IO) { if (jobsDao.countJob(jobId) > 0) 1 else -1 }

    /** Removes the locally stored job. */
    suspend fun deleteJobById(jobId: String) {
        // The delete runs on the IO dispatcher and returns nothing, so callers cannot tell whether
        // a job was removed.
        withContext(Dispatchers.IO) { jobsDao.deleteJob(jobId) }
    }

    /** Fetches the FFJ list again and stores it. */
    suspend fun syncJobs() = FfjSyncJob(this).invoke()

    companion object {
        // Tag string kept on the companion object.
        const val TAG = "JobRepository"
    }
}
