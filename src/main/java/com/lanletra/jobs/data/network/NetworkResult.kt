package com.lanletra.jobs.data.network

/**
 * The outcome of a call of the data layer: its data, the error it ended with, or loading.
 */
sealed class NetworkResult<out T> {

    /** STATUS_SUCCESS, STATUS_ERROR or STATUS_LOADING, after the kind of result. */
    /** The data of a success, null for an error or loading. */
    fun data(): T? = (this as? NetworkSuccess<T>)?.data

    val status: String
        get() = when (this) {
            is NetworkSuccess -> STATUS_SUCCESS
            is NetworkError -> STATUS_ERROR
            is NetworkLoading -> STATUS_LOADING
        }

    companion object {
        const val STATUS_SUCCESS = "success"
        const val STATUS_ERROR = "error"
        const val STATUS_LOADING = "loading"
    }
}

class NetworkSuccess<out T>(val data: T) : NetworkResult<T>() {
    /** The same value as [data]. */
    val body: T
        get() = data
}

class NetworkError(val error: Throwable) : NetworkResult<Nothing>() {
    /** The same value as [error]. */
    fun error(): Throwable = error

    /** The same value as [error]. */
    val exception: Throwable
        get() = error
}

class NetworkLoading<out T> : NetworkResult<T>()
