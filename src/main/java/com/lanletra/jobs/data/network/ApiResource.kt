package com.lanletra.jobs.data.network

/*
 * The names another version's profile handlers (ProfileCategoryHandler) give the states of a call:
 * ApiResource for the data layer's NetworkResult2, ApiResponse for the view models' NetworkResult.
 */
typealias ApiResource<T> = NetworkResult2<T>
typealias ApiResourceSuccess<T> = ApiSuccessState<T>
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ApiResourceError<T> = ApiErrorState
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ApiResourceLoading<T> = ApiLoadingState

typealias ApiResponse<T> = NetworkResult<T>
typealias ApiResponseSuccess<T> = NetworkSuccess<T>
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ApiResponseError<T> = NetworkError
typealias ApiResponseLoading<T> = NetworkLoading<T>
