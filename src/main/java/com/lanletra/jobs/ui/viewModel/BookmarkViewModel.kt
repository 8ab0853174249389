package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.repository.BookmarkRepository
import kotlinx.coroutines.launch

/** The saved learn content, and the save, like and view marks that the learn screens send. */
class BookmarkViewModel(val bookmarkRepository: BookmarkRepository) : ViewModel() {

    private val feedRequest = MutableLiveData<LearnFeedRequestBody?>()
    private val loading = MutableLiveData<Boolean>()

    /** The answer of the last action sent through [updateField]. */
    val actionResult = MutableLiveData<Any?>()

    @Suppress("UNCHECKED_CAST")
    private val content: LiveData<List<LearnFeedItem>?> =
        feedRequest.switchMap { LearnFeedRequestMapper(this)(it) as LiveData<List<LearnFeedItem>?> }
            .map { loading.value = false; it }

    fun fetchLearnFeed(body: LearnFeedRequestBody) {
        loading.value = true
        feedRequest.value = body
    }

    fun bookmarkedContent(): LiveData<List<LearnFeedItem>?>? = content

    fun loadingState(): LiveData<Boolean> = loading

    /** True once a load has returned no saved item. */
    fun emptyState(): LiveData<Boolean> = content.map { it.isNullOrEmpty() }

    /** Sends one action ("BOOKMARK", "LIKED" or "IS_VIEWED") about the item [fsId]. */
    fun updateField(
        fsId: Int,
        field: String,
        value: Boolean,
        timeSpent: Float = 0f,
        videoViewCount: Float = 0f,
        videoViewedMarks: List<Boolean> = emptyList(),
        seekhoMediaWatchedPercentage: Float = 0f,
        collectionSlug: String = ""
    ) {
        viewModelScope.launch {
            BookmarkActionCoroutine(
                this@BookmarkViewModel, fsId, field, value, timeSpent, videoViewCount,
                videoViewedMarks, seekhoMediaWatchedPercentage, collectionSlug
            )
        }
    }
}
