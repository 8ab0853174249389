package com.lanletra.jobs.data.network

import kotlin.coroutines.cancellation.CancellationException

/**
 * Base of the repositories: runs one call of the API and hands its outcome back as a
 * [NetworkResult] instead of throwing; a cancellation is rethrown.
 */
open class NetworkCallExecutor {

    /** The call's answer as [NetworkSuccess], or the exception it threw as [NetworkError]. */
    suspend fun <T> safeApiCall(call: suspend () -> T): NetworkResult<T> =
        try {
            NetworkSuccess(call())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkError(e)
        }

    /** The same as [safeApiCall], for a block that may do more than one call. */
    suspend fun <T> execute(block: suspend () -> T): NetworkResult<T> = safeApiCall(block)
}
