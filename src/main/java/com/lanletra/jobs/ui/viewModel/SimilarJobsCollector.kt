package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

/** Hands each state of a similar-jobs call to the screen's similarCompanyJobs. */
class SimilarJobsCollector private constructor(private val target: MutableLiveData<Any?>) : FlowCollector<Any?> {
    constructor(model: SimilarJobsViewModel) : this(model.similarCompanyJobs)
    constructor(model: SimilarJobsNotificationVM) : this(model.similarCompanyJobs)

    override suspend fun emit(value: Any?) {
        target.postValue(value)
    }
}

/** The repository that the similar-jobs calls of [this] go through. */
internal fun SimilarJobsViewModel.getJobRepository() = jobRepository
