package wrappers

import com.lanletra.jobs.data.network.NetworkResult

/**
 * What a repository call hands a view model: its status (NetworkResult.STATUS_SUCCESS or
 * STATUS_ERROR), the server's answer, and whether that answer came from the local cache.
 */
class Resource<out T>(
    val status: String,
    val data: T,
    val fromCache: Boolean = false
) {
    companion object {
        fun <T> success(data: T, fromCache: Boolean = false) = Resource(NetworkResult.STATUS_SUCCESS, data, fromCache)
        fun <T> error(data: T) = Resource(NetworkResult.STATUS_ERROR, data)
    }
}

/** The body of an answer: its result, or the errors that stand in its place. */
class ResultEnvelope<out T>(
    val result: T,
    val errors: List<ResultError> = emptyList()
)

/** One error of an answer. */
class ResultError(val message: String?)
