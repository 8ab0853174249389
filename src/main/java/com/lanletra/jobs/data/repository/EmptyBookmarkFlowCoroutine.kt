package com.lanletra.jobs.data.repository

import kotlinx.coroutines.flow.FlowCollector

/** Flow body for an action type that calls nothing: the flow completes without a value. */
class EmptyBookmarkFlowCoroutine : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = Unit
}
