package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * The jobs like [jobId] (up to [size]) as states for the screens: loading, then the server's
 * answer or the error the call ended with. The similar-jobs call takes no page: the last argument,
 * the callers' trailing null, is not used.
 */
fun FetchPostApplicationCoroutine(
    repository: JobRepository,
    jobId: String,
    size: Int,
    @Suppress("UNUSED_PARAMETER") unused: Any? = null,
): suspend FlowCollector<Any?>.() -> Unit = {
    emit(ApiLoadingState)
    when (val result = repository.getSimilarJobs(jobId, size)) {
        is NetworkSuccess -> emit(ApiSuccessState(result.data))
        is NetworkError -> emit(ApiErrorState(result.error))
        else -> Unit
    }
}
