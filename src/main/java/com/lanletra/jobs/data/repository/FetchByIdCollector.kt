package com.lanletra.jobs.data.repository

// Runs the fetch-by-id call through the repository's executor and emits the result
class FetchByIdCollector(
    private val executor: JobRepository,
    private val id: String
) {
    suspend fun run(emit: suspend (resource: Any?) -> Unit) {
        // Emits exactly one value per run, the result of safeApiCall.
        emit(executor.safeApiCall(FetchByIdSuspend(executor, id)::run))
    }
}
