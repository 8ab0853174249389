package com.lanletra.jobs.data.repository

import kotlinx.coroutines.flow.FlowCollector

/** Flow body of the applies list: emits the answer of jobs/v2/applies (a NetworkResult). */
class FetchResponsesFlowCoroutine(
    private val repository: ResponsesRepository,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(repository.getApplies())
    }
}
