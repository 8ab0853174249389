package com.lanletra.jobs.data.network

/** Where a load of a paged list stands. */
enum class NetworkStatus {
    RUNNING,
    SUCCESS,
    FAILED
}
