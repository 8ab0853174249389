package com.lanletra.jobs.data.network

/**
 * The state of a call of the data layer as the screens observe it: its data, the error it ended
 * with, or loading.
 */
sealed class NetworkResult2<out T> {

    /** NetworkResult's STATUS_SUCCESS, STATUS_ERROR or STATUS_LOADING, after the kind of state. */
    val status: String
        get() = when (this) {
            is ApiSuccessState -> NetworkResult.STATUS_SUCCESS
            is ApiErrorState -> NetworkResult.STATUS_ERROR
            ApiLoadingState -> NetworkResult.STATUS_LOADING
        }
}

/** The data of a successful state; a failed state throws its error, a loading one has none yet. */
val <T> NetworkResult2<T>.data: T
    get() = when (this) {
        is ApiSuccessState -> data
        is ApiErrorState -> throw throwable
        ApiLoadingState -> throw IllegalStateException("No data while loading")
    }

class ApiSuccessState<out T>(val data: T) : NetworkResult2<T>() {
    /** The same value as [data]. */
    fun data(): T = data
}

class ApiErrorState(val throwable: Throwable) : NetworkResult2<Nothing>()

object ApiLoadingState : NetworkResult2<Nothing>()

/** How the screens name a state of a call. */
typealias ApiState<T> = NetworkResult2<T>

/** A state of a call of any data, as LcsApplyCallback names it. */
typealias ApiResult = NetworkResult2<*>

/** A successful state, as LcsApplyCallback names it. */
typealias ApiSuccess<T> = ApiSuccessState<T>

