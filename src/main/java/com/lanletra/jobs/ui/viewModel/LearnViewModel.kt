package com.lanletra.jobs.ui.viewModel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.network.responsebody.LearnTabItem
import com.lanletra.jobs.data.repository.LearnRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The learn tab: its tabs and feed, single items, likes and watch progress. */
class LearnViewModel(
    private val learnRepository: LearnRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val tabs = MutableLiveData<List<LearnTabItem>?>()
    private val feed = MutableLiveData<List<LearnFeedItem>?>()
    private val singleContent = MutableLiveData<LearnFeedItem?>()

    fun loadFeed(body: LearnFeedRequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = learnRepository.getLearnFeed(body)
            if (result is NetworkSuccess) {
                result.data?.tabs?.let { tabs.postValue(it) }
                feed.postValue(result.data?.feed)
            }
        }
    }

    fun tabsLiveData(): LiveData<List<LearnTabItem>?> = tabs

    fun feedLiveData(): LiveData<List<LearnFeedItem>?> = feed

    fun clearFeed() {
        feed.value = null
    }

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

    fun scrollState(): Parcelable? = savedStateHandle[SCROLL_STATE]

    fun setScrollState(state: Parcelable?) {
        savedStateHandle[SCROLL_STATE] = state
    }

    fun shouldOpenNewJobs(): Boolean? = savedStateHandle[OPEN_NEW_JOBS]

    fun setShouldOpenNewJobs(open: Boolean?) {
        savedStateHandle[OPEN_NEW_JOBS] = open
    }

    companion object {
        private const val SCROLL_STATE = "learn_scroll_state"
        private const val OPEN_NEW_JOBS = "should_open_new_jobs"
    }
}
