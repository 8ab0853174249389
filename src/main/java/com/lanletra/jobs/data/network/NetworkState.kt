/*
 * Carries a load status with an optional message; LOADED and LOADING are shared instances, while
 * each error call builds a new one.
 */
package com.lanletra.jobs.data.network

data class NetworkState(private val status: NetworkStatus, private val msg: String? = null) {
    companion object {
        val LOADED = NetworkState(NetworkStatus.SUCCESS)
        val LOADING = NetworkState(NetworkStatus.RUNNING)

        fun loaded() = LOADED

        fun loading() = LOADING

        fun error(msg: String?) = NetworkState(NetworkStatus.FAILED, msg)
    }
}
