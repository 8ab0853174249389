/*
 * Runs one bookmark repository action chosen by actionType and hands each emitted value to an
 * AppComponent built over the same view model, suspending until that flow completes.
 */
package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.repository.AddBookmarkCoroutine
import com.lanletra.jobs.data.repository.EmptyBookmarkFlowCoroutine
import com.lanletra.jobs.data.repository.LikeBookmarkCoroutine
import com.lanletra.jobs.data.repository.ViewedBookmarkCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Only IS_VIEWED uses the watch and source arguments; matching is exact and case-sensitive, so
 * "liked" or any unknown string gets the empty flow.
 */
public suspend fun BookmarkActionCoroutine(
  bookmarkViewModel: BookmarkViewModel,
  contentId: Int,
  actionType: String,
  flag: Boolean,
  watchTime: Float,
  watchedPercentage: Float,
  watchTimeArray: List<Boolean>,
  sessionWatchPercentage: Float,
  source: String,
): Unit {
        val bookmarkRepo = bookmarkViewModel.bookmarkRepository

        // Invoke repository code; only LIKED and IS_VIEWED are moved to the IO dispatcher
        val actionFlow: Flow<Any?> = when (actionType) {
            "BOOKMARK" -> flow(AddBookmarkCoroutine(bookmarkRepo, flag, contentId))
            "LIKED" -> flow(LikeBookmarkCoroutine(bookmarkRepo, flag, contentId)).flowOn(Dispatchers.IO)
            "IS_VIEWED" -> flow(ViewedBookmarkCoroutine(bookmarkRepo, flag, contentId, watchTime,
                watchedPercentage, watchTimeArray, sessionWatchPercentage, source)).flowOn(Dispatchers.IO)
            else -> flow(EmptyBookmarkFlowCoroutine())
        }
        // collectLatest cancels handling of an older value when a newer one arrives.
        actionFlow.collectLatest(AppComponent(bookmarkViewModel))
}
