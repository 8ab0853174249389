package com.lanletra.jobs.data.network

/**
 * The state of a call of the data layer as the screens observe it: its data, the error it ended
 * with, or loading.
 */
sealed class NetworkResult2<out T>

class ApiSuccessState<out T>(val data: T) : NetworkResult2<T>()

class ApiErrorState(val throwable: Throwable) : NetworkResult2<Nothing>()

object ApiLoadingState : NetworkResult2<Nothing>()
