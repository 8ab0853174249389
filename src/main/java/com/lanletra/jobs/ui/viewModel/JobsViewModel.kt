package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.body.JobFilterQuery
import com.lanletra.jobs.data.network.datasources.JobsDataSource2
import com.lanletra.jobs.data.network.NetworkState
import com.lanletra.jobs.data.entities.FilterItem
import app.talrara.ListItem
import androidx.paging.PagingData
import com.lanletra.jobs.data.repository.CallFeedbackCoroutine
import com.lanletra.jobs.data.repository.JobRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** Jobs as the job screens share them: one job's details, job lists by id, filters and sharing. */
class JobsViewModel(
    val jobRepository: JobRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val jobDetail = MutableLiveData<Job?>()
    private val jobList = MutableLiveData<List<Job>?>()

    /** True while [fetchJobDetails] loads. */
    val loadingState = MutableLiveData<Boolean>()

    /** A job whose state a screen changed, for the other screens to redraw it. */
    val jobUpdateEvent = MutableLiveData<Job?>()

    /**
     * The job the details screen shows, fetched afresh from the server each time its id is set
     * ([setJobId]); a null id fetches nothing.
     */
    val taskLiveData: LiveData<NetworkResult<Job?>> = savedStateHandle.getLiveData<String?>(JOB_ID).switchMap { jobId ->
        liveData(Dispatchers.IO) { if (jobId != null) emit(jobRepository.getJob(jobId)) }
    }

    /** The paged jobs of the last [applyFilters]. */
    val filteredJobs = MutableLiveData<Any?>()

    /**
     * The dashboard's job sections for [page]. The server picks the sections from the signed-in
     * user, so [params] (what the request is for) stays on the device.
     */
    fun getDashboardJobs(page: String, params: Map<String, Any?>): LiveData<Any?> = liveData(Dispatchers.IO) {
        emit(jobRepository.safeApiCall { jobRepository.apiInterface.getDashboardJobs().data.orEmpty() })
    }

    fun setJobId(jobId: String?) {
        savedStateHandle[JOB_ID] = jobId
    }

    fun loadJob(jobId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = jobRepository.getJob(jobId)
            if (result is NetworkSuccess) jobDetail.postValue(result.data)
        }
    }

    fun jobDetails(): LiveData<Job?> = jobDetail

    /** Loads the details of the job ids in [jobIds], separated by commas. */
    fun fetchJobDetails(jobIds: String) {
        loadingState.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = jobRepository.getJobsDetail(jobIds.split(",").map { it.trim() }.filter { it.isNotEmpty() })
            if (result is NetworkSuccess) jobList.postValue(result.data)
            loadingState.postValue(false)
        }
    }

    fun getJobDetails(): LiveData<List<Job>?> = jobList

    fun updateJob(job: Job?) {
        jobUpdateEvent.value = job
    }

    /** The link that shares [jobId] from [page]; null when the server gives none. */
    fun getShareReferralLink(jobId: String?, page: String?, utmCampaign: String?) =
        liveData(Dispatchers.IO) { emit((jobRepository.getShareUrl(jobId, page, utmCampaign) as? NetworkSuccess)?.data?.link) }

    /** Applies to [jobId]; a direct application ([isDirectApply]) skips the screening steps. */
    fun applyJob(jobId: String?, isDirectApply: Boolean, isQuaravikAction: Boolean, isTopJob: Boolean) = liveData(Dispatchers.IO) {
        emit(jobRepository.safeApiCall { jobRepository.apiInterface.applyJob(jobId, isDirectApply, null, isQuaravikAction, isTopJob).data })
    }

    /** Applies to [jobId] with the answers to its screening questions: one map per question (its id and the chosen option ids). */
    fun applyJobWithAnswers(jobId: String?, answers: List<Map<String, Any>>) = liveData(Dispatchers.IO) {
        emit(jobRepository.safeApiCall { jobRepository.apiInterface.applyJob(jobId, false, answers, false, false).data })
    }

    /** Sends the answers to screening questions asked before a call (submit-screening). */
    fun submitScreening(answers: JSONArray) = liveData(Dispatchers.IO) {
        emit(jobRepository.safeApiCall { jobRepository.apiInterface.submitScreening(answers).data })
    }

    /** Asks the server to put the user through to the HR of [jobId]: the answer holds the number to dial. */
    fun callJob(jobId: String?) = liveData(Dispatchers.IO) {
        emit(jobRepository.safeApiCall { jobRepository.apiInterface.callJob(jobId).data })
    }

    /** Sends the user's feedback on the call to the HR of [jobId]: the chosen option ids and a text. */
    fun sendCallFeedback(jobId: String, text: String, optionIds: JSONArray) = liveData(Dispatchers.IO) {
        emit(CallFeedbackCoroutine(jobRepository, jobId, text, optionIds)())
    }

    /** Reports [jobId] for the chosen reason ids and a text. */
    fun reportJob(jobId: String?, text: String, reasonIds: JSONArray) = liveData(Dispatchers.IO) {
        emit(jobRepository.safeApiCall { jobRepository.apiInterface.reportJob(jobId, text, reasonIds).data })
    }

    fun applyFilters(query: JobFilterQuery?) {
        filteredJobs.value = query?.let { jobRepository.getJobPagedList(it) }
    }

    /** The search that applyFilters last ran, with its pages and the counts and filters its first page brought. */
    private val search: LiveData<JobsDataSource2?> = filteredJobs.map { it as JobsDataSource2? }

    /** The pages of jobs of the last search, as the list shows them. */
    val feedJobs: LiveData<PagingData<ListItem>> = search.switchMap { it?.pagedList ?: MutableLiveData() }

    /** How many jobs the last search found. */
    val jobCountResult: LiveData<Int?> = search.switchMap { it?.jobCount ?: MutableLiveData() }

    /** The state of the last search's page requests (loading, loaded, failed with the server's message). */
    val feedState: LiveData<NetworkState?> = search.switchMap { it?.network ?: MutableLiveData(null) }

    /** The filters the last search's results can be narrowed by, as its first page brought them. */
    fun searchFilters(): List<FilterItem?>? = (filteredJobs.value as JobsDataSource2?)?.filters?.value

    // The search results of this version also watch these; no ApiInterface call of this build
    // serves their banners, user details, other-jobs list or seen/empty events, so nothing posts them.
    val banners = MutableLiveData<Any?>()
    val userDetails = MutableLiveData<Any?>()
    val nextPageResponse = MutableLiveData<Any?>()
    val otherJobsResponse = MutableLiveData<Any?>()
    val noJobsSeen = MutableLiveData<Any?>()
    val emptyFeedEvent = MutableLiveData<Any?>()

    companion object {
        private const val JOB_ID = "jobId"
    }

    /**
     * The app's share link for the page [page] (jobs/get-app-url, with the referral [source]); the
     * settings' share row shows it in the invite dialog.
     */
    fun fetchJobs(page: String, source: String): LiveData<NetworkResult<com.lanletra.jobs.data.entities.ShareData?>> = liveData(Dispatchers.IO) {
        val body = org.json.JSONObject().put("source", page).put("referral_source", source).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        emit(jobRepository.safeApiCall { jobRepository.apiInterface.getAppShareUrl(body).data })
    }

    /**
     * The job fair's jobs: the job search's jobs of the job-fair type (jobs/v4/get-jobs); none when
     * the call fails.
     */
    suspend fun getJobFairJobs(): List<Job> {
        val body = com.lanletra.jobs.data.network.body.JobBody(job_type = app.models.JobSource.JOB_FAIR.value)
        val result = jobRepository.safeApiCall { jobRepository.apiInterface.getJobs(body).data }
        return (result as? NetworkSuccess)?.data?.jobs.orEmpty()
    }
}
