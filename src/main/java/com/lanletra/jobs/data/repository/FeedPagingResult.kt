package com.lanletra.jobs.data.repository

import androidx.lifecycle.LiveData
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem

/** A paged feed as the screens observe it: its pages, and the load state of its data source. */
data class FeedPagingResult(
    val pagedList: LiveData<PagingData<LearnFeedItem>>,
    val loadState: LiveData<LoadState>
)
