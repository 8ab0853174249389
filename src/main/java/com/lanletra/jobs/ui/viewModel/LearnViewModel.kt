package com.lanletra.jobs.ui.viewModel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.body.SeekhoImpressionBody
import com.lanletra.jobs.data.network.datasources.LearnFeedDataSource
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.network.responsebody.ShareTxt
import com.lanletra.jobs.data.network.responsebody.TabsList
import com.lanletra.jobs.data.repository.FeedRepository
import com.lanletra.jobs.data.repository.LearnRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The learn tab: its tabs and paged feed, single items, likes, watch progress and impressions. */
class LearnViewModel(
    private val learnRepository: LearnRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val tabs = MutableLiveData<TabsList?>()
    private val feedRequest = MutableLiveData<LearnFeedRequestBody>()
    private val singleContent = MutableLiveData<LearnFeedItem?>()

    /** Each request starts a new pager; the first page's tags fill [tabsLiveData]. */
    private val feed: LiveData<PagingData<LearnFeedItem>> = feedRequest.switchMap { body ->
        Pager(PagingConfig(pageSize = FeedRepository.PAGE_SIZE, initialLoadSize = FeedRepository.PAGE_SIZE)) {
            LearnFeedDataSource(body, learnRepository.apiInterface) { tabs.postValue(TabsList(it)) }
        }
            .flow.cachedIn(viewModelScope).asLiveData()
    }

    fun loadFeed(body: LearnFeedRequestBody) {
        feedRequest.value = body
    }

    fun tabsLiveData(): LiveData<TabsList?> = tabs

    fun feedLiveData(): LiveData<PagingData<LearnFeedItem>> = feed

    /** The feed's pages as a flow, as the reels screen takes them. */
    fun swipeFeedState(): Flow<PagingData<LearnFeedItem>> = feed.asFlow()

    /** The feed's tags as a flow, as the reels screen takes them for its recommended tags. */
    fun feedUpdates(): Flow<TabsList?> = tabs.asFlow()

    fun loadContent(contentId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = learnRepository.getContent(contentId)
            if (result is NetworkSuccess) singleContent.postValue(result.data)
        }
    }

    fun content(): LiveData<LearnFeedItem?> = singleContent

    fun likeContent(contentId: Int?) {
        viewModelScope.launch(Dispatchers.IO) { learnRepository.markHelpful(contentId) }
    }

    fun updateViewProgress(contentId: Int?, watchPercentage: Float) {
        viewModelScope.launch(Dispatchers.IO) { learnRepository.markViewProgress(contentId, watchPercentage) }
    }

    /** The share text of [contentId], or null when the server gave none. */
    suspend fun shareContent(contentId: Int?): ShareTxt? =
        (learnRepository.shareContent(contentId) as? NetworkSuccess)?.data

    /** Sends one impression of a learn item. */
    suspend fun recordSeekhoImpression(body: SeekhoImpressionBody?) {
        if (body != null) learnRepository.markImpressions(listOf(body))
    }

    fun scrollState(): Parcelable? = savedStateHandle[SCROLL_STATE]

    fun setScrollState(state: Parcelable?) {
        savedStateHandle[SCROLL_STATE] = state
    }

    /** True until the tab has loaded its feed once; then what the tab last set. */
    fun shouldOpenNewJobs(): Boolean? =
        if (savedStateHandle.contains(OPEN_NEW_JOBS)) savedStateHandle[OPEN_NEW_JOBS] else true

    fun setShouldOpenNewJobs(open: Boolean?) {
        savedStateHandle[OPEN_NEW_JOBS] = open
    }

    companion object {
        private const val SCROLL_STATE = "learn_scroll_state"
        private const val OPEN_NEW_JOBS = "should_open_new_jobs"
    }
}
