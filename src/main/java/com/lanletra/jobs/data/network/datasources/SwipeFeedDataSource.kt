package com.lanletra.jobs.data.network.datasources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LoadState
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The swipe (reels) feed page by page. It starts at [startPageNo]; its first page opens with the
 * content [startContentId] names and, when [showSeekhoVideo] is set, the videos that a notification
 * brought. Every item is marked with the tab [tagId] it was shown in.
 */
class SwipeFeedDataSource(
    private val requestBody: LearnFeedRequestBody,
    private val apiInterface: ApiInterface
) : PagingSource<Int, LearnFeedItem>() {

    var startPageNo: Int? = null
    var startContentId: Int? = null
    var tagId: Int = 0
    var seekhoNotificationVideos: ArrayList<LearnFeedItem> = arrayListOf()
    var showSeekhoVideo: Boolean = false

    private val state = MutableLiveData<LoadState>()

    private var prevContentIds: List<Int>? = requestBody.prevContentIds

    /** Loading while a page is on its way, then NotLoading (end reached or not) or Error. */
    fun loadState(): LiveData<LoadState> = state

    /** A refresh starts the feed again from its start page. */
    override fun getRefreshKey(state: PagingState<Int, LearnFeedItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LearnFeedItem> {
        val firstLoad = params.key == null
        val page = params.key ?: startPageNo ?: 0
        state.postValue(LoadState.Loading)
        return try {
            val response = apiInterface.getLearnFeed(
                requestBody.copy(page = page, size = params.loadSize, prevContentIds = prevContentIds)
            ).data
            response?.prevContentIds?.let { prevContentIds = it }
            val feed = response?.feed.orEmpty()
            val items = if (firstLoad) openingItems() + feed else feed
            // The opening items come once: a later page that repeats one leaves it out.
            val shown = if (firstLoad) items.distinctBy { it.contentId } else items
            shown.forEach { it.tag = tagId }
            state.postValue(LoadState.NotLoading(feed.isEmpty()))
            LoadResult.Page(shown, null, if (feed.isEmpty()) null else page + 1)
        } catch (e: Exception) {
            state.postValue(LoadState.Error(e))
            LoadResult.Error(e)
        }
    }

    /** The start content first, then the notification's videos when they are to be shown. */
    private suspend fun openingItems(): List<LearnFeedItem> {
        val opening = ArrayList<LearnFeedItem>()
        startContentId?.let { id ->
            val json = JSONObject().put("content_id", id)
            apiInterface.getSingleLearnContent(
                json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            ).data?.firstOrNull()?.let { opening.add(it) }
        }
        if (showSeekhoVideo) opening.addAll(seekhoNotificationVideos)
        return opening
    }
}
