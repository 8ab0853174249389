package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor

// Runs the user QA call through the executor and emits the result
class UserQaCollector(
    private val executor: NetworkCallExecutor,
    private val apiInterface: ApiInterface
) {
    suspend fun run(emit: suspend (resource: Any?) -> Unit) {
        // A new UserQaSuspend is built on each run. Its call goes through safeApiCall, and the
        // result is emitted once.
        emit(executor.safeApiCall(UserQaSuspend(apiInterface)::run))
    }
}
