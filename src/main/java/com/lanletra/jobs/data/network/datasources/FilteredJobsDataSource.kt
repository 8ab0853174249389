/*
 * Pages the jobs that match jobFilterQuery through apiInterface.getJobs, one page number per
 * request. The first page also publishes the counts, the title and the flags of the answer through
 * the LiveData fields. With group set, each page puts its matched jobs first. headerShown and
 * matchedSeen carry over from page to page, so that one header row comes before the first others
 * that follow any matched job.
 */
package com.lanletra.jobs.data.network.datasources

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.models.HomeFeedItemType
import app.talrara.ListItem
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.body.JobBody
import com.lanletra.jobs.data.network.body.JobFilterQuery
import java.util.Locale

/**
 * The jobs of [jobFilterQuery], page by page, without the filter and banner rows of
 * [JobsDataSource]. With [group], the jobs that match the profile stand first under their own
 * header, once for the life of this source.
 */
class FilteredJobsDataSource(
    private val jobFilterQuery: JobFilterQuery?,
    private val apiInterface: ApiInterface,
    private val group: Boolean
) : PagingSource<Int, ListItem>() {

    /**
     * Set once a header row has been added; it stays set for this source's life.
     */
    private var headerShown = false
    /**
     * Records that some earlier or current page had a matched job.
     */
    private var matchedSeen = false

    val jobCount = MutableLiveData<Int?>()
    val topMatchJobCount = MutableLiveData<Int?>()
    val srpTitle = MutableLiveData<String?>()
    val isTopMatch = MutableLiveData<Boolean?>()
    val showCallApply = MutableLiveData<Boolean>()

    /**
     * Every refresh starts again at page 0, whatever position was on screen.
     */
    override fun getRefreshKey(state: PagingState<Int, ListItem>): Int? = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItem> {
        val page = params.key ?: 0
        return try {
            // The type is lowercased with Locale.ROOT so that the device language cannot change
            // it.
            val body = apiInterface.getJobs(
                JobBody(
                    category = jobFilterQuery?.type?.lowercase(Locale.ROOT),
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
                ).apply { topMatchJobsOnly = jobFilterQuery?.topMatchJobsOnly ?: false }
            ).body
            val jobs = body?.jobs.orEmpty()
            // Only the first page sets these values; setValue must be called on the main thread.
            if (page == 0) {
                jobCount.setValue(body?.jobCount)
                topMatchJobCount.setValue(body?.starMatchJobCount)
                srpTitle.setValue(body?.srpTitle)
                isTopMatch.setValue(body?.isTopMatch)
                showCallApply.setValue(body?.showCallApplyUpfront ?: false)
            }
            val items = if (group) {
                val (matched, others) = jobs.partition { it.isMatched == true }
                val rows = matched.map { ListItem(job = it) }.toMutableList()
                if (matched.isNotEmpty()) matchedSeen = true
                // Example: page 0 has 3 matched jobs and no others, so it gets no header. Page 1
                // has 5 other jobs, and since matchedSeen is now set it gets the header followed
                // by those 5.
                if (!headerShown && others.isNotEmpty() && matchedSeen) {
                    headerShown = true
                    rows.add(ListItem(type = HomeFeedItemType.TYPE_HEADER))
                }
                rows + others.map { ListItem(job = it) }
            } else {
                jobs.map { ListItem(job = it) }
            }
            // Compares the job count, not the row count, with loadSize capped at 20. With loadSize
            // 30, a page of 20 jobs asks for the next page; with loadSize 10, a page of 8 jobs
            // ends the list. prevKey is null, so nothing loads before the first page.
            LoadResult.Page(items, null, if (jobs.size >= params.loadSize.coerceAtMost(20)) page + 1 else null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
