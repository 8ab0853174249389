package com.lanletra.jobs.ui.viewModel

import kotlinx.coroutines.flow.FlowCollector

/** Hands each state of the similar-jobs call to the post-application page's [model]. */
class PostApplicationCollector(private val model: PostApplicationViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        model.response.postValue(value)
    }
}
