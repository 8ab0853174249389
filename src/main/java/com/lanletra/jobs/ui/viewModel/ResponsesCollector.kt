package com.lanletra.jobs.ui.viewModel

import kotlinx.coroutines.flow.FlowCollector

/** Hands each answer of the applies list to [model]'s applies LiveData. */
class ResponsesCollector(private val model: ResponsesViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        model.applies.postValue(value)
    }
}
