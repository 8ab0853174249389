package com.lanletra.jobs.data.network.datasources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LoadState
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.network.responsebody.LearnTabItem

/**
 * The learn feed page by page. Keys are page numbers from 0; each request sends the content ids
 * that the previous answer named, so the server leaves them out of the next page. The first
 * page's tags go to [onTabs].
 */
class LearnFeedDataSource(
    private val requestBody: LearnFeedRequestBody,
    private val apiInterface: ApiInterface,
    private val onTabs: ((List<LearnTabItem>) -> Unit)? = null
) : PagingSource<Int, LearnFeedItem>() {

    private val state = MutableLiveData<LoadState>()

    private var prevContentIds: List<Int>? = requestBody.prevContentIds

    /** Loading while a page is on its way, then NotLoading (end reached or not) or Error. */
    fun loadState(): LiveData<LoadState> = state

    /** A refresh starts the feed again from its first page. */
    override fun getRefreshKey(state: PagingState<Int, LearnFeedItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LearnFeedItem> {
        val page = params.key ?: 0
        state.postValue(LoadState.Loading)
        return try {
            val response = apiInterface.getLearnFeed(
                requestBody.copy(page = page, size = params.loadSize, prevContentIds = prevContentIds)
            ).data
            response?.prevContentIds?.let { prevContentIds = it }
            // The first page's answer carries the filter tags.
            if (page == 0) response?.tabs?.let { onTabs?.invoke(it) }
            val items = response?.feed.orEmpty()
            // An empty page ends the feed.
            state.postValue(LoadState.NotLoading(items.isEmpty()))
            LoadResult.Page(items, null, if (items.isEmpty()) null else page + 1)
        } catch (e: Exception) {
            state.postValue(LoadState.Error(e))
            LoadResult.Error(e)
        }
    }
}
