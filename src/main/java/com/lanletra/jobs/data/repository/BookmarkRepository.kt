package com.lanletra.jobs.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import kotlinx.coroutines.CoroutineScope

/**
 * Saved (bookmarked) learn content: the feed of saved items and the save, like and view marks of
 * single items.
 */
class BookmarkRepository(val apiInterface: ApiInterface) : NetworkCallExecutor() {

    /**
     * The feed for [reqBody], loaded once in [scope]; the LiveData gets null when the call fails.
     */
    fun fetchLearnFeed(reqBody: LearnFeedRequestBody, scope: CoroutineScope): LiveData<List<LearnFeedItem>?> =
        liveData(scope.coroutineContext) {
            emit(
                try {
                    // The saved screen asks with bookmark, which is not sent: the server reads is_saved.
                    apiInterface.getLearnFeed(reqBody.copy(isSaved = reqBody.isSaved || reqBody.bookmark)).data?.feed
                } catch (e: Exception) {
                    null
                }
            )
        }
}
