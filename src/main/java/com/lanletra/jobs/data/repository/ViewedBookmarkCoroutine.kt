package com.lanletra.jobs.data.repository

import kotlinx.coroutines.flow.FlowCollector

/** Flow body: reports how much of one learn item was watched and emits the result of the call. */
class ViewedBookmarkCoroutine(
    private val bookmarkRepository: BookmarkRepository,
    private val flag: Boolean,
    private val contentId: Int,
    private val watchTime: Float,
    private val watchedPercentage: Float,
    private val watchTimeArray: List<Boolean>,
    private val sessionWatchPercentage: Float,
    private val source: String?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(bookmarkRepository.safeApiCall {
            LearnTabActivityRequest(
                bookmarkRepository, flag, contentId, watchTime, watchedPercentage,
                watchTimeArray, sessionWatchPercentage, source
            )()
        })
    }
}
