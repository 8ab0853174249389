package com.lanletra.jobs.data.repository

import kotlinx.coroutines.flow.FlowCollector

/** Flow body: saves or unsaves one learn item and emits the answer, or the exception it threw. */
class AddBookmarkCoroutine(
    private val bookmarkRepository: BookmarkRepository,
    private val flag: Boolean,
    private val contentId: Int
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(bookmarkRepository.safeApiCall { MarkLearnTabActivityCoroutine(bookmarkRepository, flag, contentId)() })
    }
}
