/*
 * Builds a paged job feed for the Paging library by posting the filter query to the jobs API and
 * turning each response page into a list of feed rows. Jobs named by the FFJ store are dropped,
 * the rest are marked as seen or not from the local cache and wrapped as rows, and banner, filter,
 * header, tips and category rows are then inserted at set positions. Header values such as title,
 * counts and filter lists are posted to LiveData fields, but only from the first page. The three
 * once-only flags live on the instance, so they carry across every page loaded until the Paging
 * library replaces this source.
 */
package com.lanletra.jobs.data.network.datasources

import androidx.lifecycle.MutableLiveData as b1_2
import app.util.JobCache
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterItem as FilterData
import com.lanletra.jobs.data.entities.FilterPositionsArrayItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem as JobFilterTypeData
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkState
import com.lanletra.jobs.data.network.body.JobBody
import com.lanletra.jobs.data.network.body.JobFilterQuery
import com.lanletra.jobs.data.network.responsebody.FfjDao
import features.FeatureFlags
import java.util.Locale
import app.talrara.ListItem
import kotlin.math.max
import app.models.HomeFeedItemType
import androidx.paging.PagingSource.LoadResult.Error as PageLoadError
import androidx.paging.PagingSource.LoadParams as PageLoadParams
import androidx.paging.PagingSource.LoadResult.Page as PageLoadResult
import androidx.paging.PagingSource as PageSource
import androidx.paging.PagingState as PageState
import app.config.AppPreferences
import app.remoteconfig2.ListGrouping

/**
 * Each load reads the same filter query, so a new instance is needed to search with changed
 * filters.
 */
class JobsDataSource(
    private val jobFilterQuery: JobFilterQuery?,
    private val apiInterface: ApiInterface,
    private val jobsDao: JobCache,
    private val ffjDao: FfjDao
) : PageSource<Int, ListItem>() {
    /**
     * These flags hold a row to one insertion per data source, not per page, and are never reset.
     */
    private var jobNeedBellyFilterAdded = false
    private var busMetroBellyFilterAdded = false
    private var nonTopMatchHeaderShown = false

    val network = b1_2<NetworkState?>()
    /**
     * Receives the remaining count worked out in load, not the raw jobCount from the server.
     */
    val jobCount = b1_2<Int?>()
    val topMatchJobCount= b1_2<Int?>()


    val isTopMatch = b1_2<Boolean?>()
    val srpTitle = b1_2<String?>()
    val filters = b1_2<List<FilterData?>?>()
    val positionArray = b1_2<List<FilterPositionsArrayItem?>?>()
    val titleFilters = b1_2<List<FilterTitleArrayItem?>?>()
    val distanceFilters = b1_2<List<JobFilterTypeData?>?>()
    var busMetroFilters = b1_2<List<FilterBusMetroArrayItem?>?>()
    val contextualFilters = b1_2<List<ContextualFilterItem?>?>()
    var showCallApply = b1_2<Boolean>()

    /**
     * Until the first page posts the server title, observers see this placeholder.
     */
    init {
        srpTitle.setValue("Loading…")
    }

    /**
     * Refresh always restarts from page 0, whatever position the user had scrolled to.
     */
    override fun getRefreshKey(state: PageState<Int, ListItem> ): Int? {
        return 0
    }

    override suspend fun load(params: PageLoadParams<Int> ): PageSource.LoadResult<Int, ListItem> {
        // The first load has no key, so it asks for page 0.
        val page: Int = params.key ?: 0
        val nextPage = page + 1
        setNetwork(NetworkState.loading())

        try {
            val category: String? = jobFilterQuery?.type?.lowercase(Locale.ROOT)
            val body = JobBody(
                category = category,
                page = page,
                size = params.loadSize,
                filter = jobFilterQuery?.filterJSON,
                titleFilters = jobFilterQuery?.filterTitleJSON,
                distanceFilters = jobFilterQuery?.filterDistanceJSON,
                contextualFilters = jobFilterQuery?.contextualFilterJSON,
                busMetroFilters = jobFilterQuery?.filterBusMetroJSON,
                keyword = jobFilterQuery?.keyword,

                jobType = jobFilterQuery?.talraRaTypeCategory,
                city = jobFilterQuery?.talraRaTypeCity,
                locality = jobFilterQuery?.locality,
                passedFilters = jobFilterQuery?.passedFilters

            )
            val data = apiInterface.getJobs(body)
            // This is the raw job count from the server, before FFJ filtering. It decides both the
            // next key and whether categories are appended.
            val size: Int = data.body?.jobs?.size ?: 0
            AppPreferences.setGreaterThan10Jobs((data.body?.jobCount ?: 0) > 10)

            // IDs of the FFJ jobs that are left out of this feed
            val ffjJobIds: List<Any?> = if (!AppPreferences.shouldFfjOpenAgain()) {
                // When the FFJ screen should not open again, every stored FFJ job is excluded.
                // Otherwise only the latest ones are, unless the greaterThan10Jobs preference is
                // false, which excludes none.
                ffjDao.getJobs().map { it.jobId }
            } else if (!AppPreferences.preferences.getBoolean("greaterThan10Jobs",true)) {
                emptyList()
            } else {
                ffjDao.getLatestJobs().map { it.jobId }
            }

            val listItemList = data.body?.jobs?.let { jobList ->
                // drop any jobs in that set
                val filteredJobs = jobList.filterNot { it.id.toIntOrNull() in ffjJobIds }

                // then map the remainder to ListItems
                filteredJobs.map { job ->
                    job.isSeen = jobsDao.countSeenJob(job.id) > 0

                    if (data.body?.companyLogoVariant == true) {
                        ListItem(job = job, type = HomeFeedItemType.TYPE_JOB_TUPLE_VARIANT_A)
                    } else {
                        ListItem(job = job)
                    }
                }
            }

            // From here on, rows are inserted into this copy. It stays null when the response has
            // no body or job list.
            val streetBooResponseList = listItemList.let { ListGrouping.mutableCopy(it) }

            val totalCount = data.body?.jobCount ?: 0
            val totalInThis = data.body?.jobs?.size ?: 0
            val groupCount  = streetBooResponseList?.size ?: 0

            // Jobs filtered out on this page are taken off the total. For example, jobCount 50, 20
            // jobs and 17 grouped rows give 50 - (20 - 17) = 47. max keeps it from going below 0.
            val totalRemaining = max(
                0,
                totalCount - (totalInThis - groupCount)
            )
            // store the fetched jobs locally
            data.body?.jobs?.let { jobsDao.insertJobs(it) }

            if (page == 0) {
                if(category  == "near_by"){
                    AppPreferences.setGreaterThan10Jobs( (data.body?.jobCount?:0) >10 )

                }

                // These setValue calls post to LiveData directly, which LiveData allows only on
                // the main thread.
                showCallApply.setValue(data.body?.showCallApplyUpfront   ?: false)
                topMatchJobCount.setValue(data.body?.starMatchJobCount)
                positionArray.setValue(data.body?.filterPositionsArrayItem)
                titleFilters.setValue(data.body?.titleFilters)
                distanceFilters.setValue(data.body?.distanceFilters)
                busMetroFilters.setValue(data.body?.busMetroFilters)
                jobCount.setValue(totalRemaining)
                isTopMatch.setValue(data.body?.isTopMatch)
                srpTitle.setValue(data.body?.srpTitle)
                filters.setValue(data.body?.filters)
                contextualFilters.setValue(data.body?.contextualFilters)

                val  jobCount:Int = data.body?.jobCount?:0
                // The audio intro needs at least 3 jobs, fewer than 3 banner showings, no
                // interaction with it yet, no stored audio URL, and audio allowed.
                val audioIntroEnabled =
                    jobCount>=3 && AppPreferences.preferences.getInt("audio_intro_banner_count", 0)<3 &&
                            AppPreferences.preferences.getBoolean("audio_intro_banner_interacted",false)
                        .not() && AppPreferences.getAudioUrl().isNullOrEmpty() && (
                            AppPreferences.isAudioAllowed()

                        )
                var audioAdded = false
                if (audioIntroEnabled) {
                    // With 2 rows the intro goes at index 2, which appends it. With 10 rows it
                    // goes at index 3.
                    val index = minOf(3, streetBooResponseList?.size ?: 0) // make sure index is valid

                    streetBooResponseList?.add(
                        index, ListItem(
                            type = HomeFeedItemType.TYPE_AUDIO_INTRO
                        )
                    )
                    audioAdded = true

                }
                // The belly filters are placed only when the audio intro was not added
                if(!audioAdded){
                    data.body?.filterPositionsArrayItem?.forEach {
                        // bus_metro and job_for_all_need are skipped here because they are placed
                        // later with once-per-source flags. Any other enabled type without a
                        // branch throws, and the catch below then fails the whole page. A
                        // position past the list end is capped at the list size.
                        if (FeatureFlags.isEnabled(it.type) && it.type !in arrayOf("bus_metro","job_for_all_need") && streetBooResponseList != null) {
                            val pos = minOf(it.position, streetBooResponseList.size)
                            when (it.type) {
                                "apply_more_jobs_banner" -> streetBooResponseList?.add(
                                    pos , ListItem(
                                        type = HomeFeedItemType.TYPE_BELLY_MORE_JOBS
                                    )
                                )

                                "locality" -> streetBooResponseList?.add(
                                    pos , ListItem(
                                        type = HomeFeedItemType.TYPE_LOCALITIES,
                                        localities = data.body?.localityFilters
                                    )
                                )

                                "distance" -> streetBooResponseList?.add(
                                    pos , ListItem(
                                        type = HomeFeedItemType.TYPE_DISTANCE,
                                        distances = data.body?.distanceFilters
                                    )
                                )

                                "title" -> streetBooResponseList?.add(
                                    pos , ListItem(
                                        type = HomeFeedItemType.TYPE_TITLE,
                                        titles = data.body?.titleFilters
                                    )
                                )

                                else -> throw IllegalStateException("invalid type")
                            }
                        }
                    }
                }
            }
            // The section needs the feature on, at least 16 jobs in total, non-empty text and the
            // first page. It goes at index 15, or at the end of a shorter list.
            if (ListGrouping.isQuaraVikEnabled()) {
                val jobCount: Int = data.body?.jobCount ?: 0
                if (jobCount >= 16) {
                    val quaravikText: String? = data.body?.quaraVikData?.text
                    if (!quaravikText.isNullOrEmpty() && page == 0) {
                        if (streetBooResponseList != null) {
                            val index = minOf(15, streetBooResponseList.size)
                            streetBooResponseList.add(index, ListItem(type = HomeFeedItemType.TYPE_QUARAVIK_SECTION, quaravikText = quaravikText ))
                        }
                    }
                }
            }

            if (!streetBooResponseList.isNullOrEmpty()) {
                // Find the first non-top-match job on this page
                val firstNonTopIdx = streetBooResponseList.indexOfFirst { it.job?.isMatched == false }
                if (firstNonTopIdx >= 0) {
                    // The header is shown only once for the lifetime of this data source
                    if (!nonTopMatchHeaderShown && (data.body?.starMatchJobCount ?: 0) > 0) {
                        nonTopMatchHeaderShown = true
                        // The header goes right before the first non-top-match job, splitting the
                        // top matches from the rest.
                        streetBooResponseList.add(firstNonTopIdx, ListItem(type = HomeFeedItemType.TYPE_HEADER))
                    }
                }

                if(!busMetroBellyFilterAdded && data.body?.filterPositionsArrayItem != null) {
                    val item = data.body?.filterPositionsArrayItem?.firstOrNull { it.type =="bus_metro"  && FeatureFlags.isEnabled(it.type) }
                    // The list must be longer than the position. With position 5 and 12 rows, the
                    // row goes at index 4. If no page is long enough, the flag stays false and
                    // each later page tries again.
                    if (item != null && streetBooResponseList.size>item.position ) {
                        val index = item.position -1
                        streetBooResponseList.add(index, ListItem(type = HomeFeedItemType.TYPE_BUS_METRO,
                            busMetroFilters = data.body?.busMetroFilters
                            ))
                        busMetroBellyFilterAdded = true

                        }
                    }
                // Placed in the same way as the bus and metro row. Because it is placed after that
                // row, it counts that row when it is present.
                if(!jobNeedBellyFilterAdded && data.body?.filterPositionsArrayItem != null) {
                    val item = data.body?.filterPositionsArrayItem?.firstOrNull {
                        it.type == "job_for_all_need" && FeatureFlags.isEnabled(it.type) }

                    if (item != null && streetBooResponseList.size>item.position )
                        {
                            val index = item.position -1

                            streetBooResponseList.add(index, ListItem(
                                type = HomeFeedItemType.TYPE_JOB_FOR_ALL_NEED,
                                jobForAllNeed = data.body?.jobForAllNeedFilter
                            ))
                            jobNeedBellyFilterAdded = true
                        }
                }
            }
            // On page 0, the tips row always lands third, after any rows inserted above it.
            if (!streetBooResponseList.isNullOrEmpty() && streetBooResponseList.size > 2 && page == 0) {
                streetBooResponseList.add(2, ListItem(type = HomeFeedItemType.TYPE_JOB_HAI_TIPS))
            }
                // add categories
            if(size!=20){
                data.body?.categories?.let {
                    if(!it.isNullOrEmpty()){
                        streetBooResponseList?.add(
                             ListItem(
                                type = HomeFeedItemType.TYPE_CATEGORIES,
                                categories = data.body?.categories
                            )
                        )
                    }
                }
            }

            setNetwork(NetworkState.loaded())
            // The second argument is prevKey, fixed at null, so pages are only ever loaded
            // forward. A next key is given only when the server returned 20 or more jobs.
            return PageLoadResult(
                data = streetBooResponseList ?: emptyList(), null,
                nextKey = if(size >= 20) nextPage else null
            )

        } catch (e: Exception) {
            // Any failure, including a failed API call, a cache error or an unknown filter type,
            // reports an error state and an Error result, so the Paging library can retry.
            setNetwork(
                NetworkState.error(e.localizedMessage)
            )
            return PageLoadError(e)
        }
    }

    /**
     * This is public so that callers outside the data source can also post a network state.
     */
    fun setNetwork(n: NetworkState?) {
        network.setValue(n)
    }

}
