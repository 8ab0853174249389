package com.lanletra.jobs.data.repository

import app.config.NetworkUtils
import com.lanletra.jobs.data.network.ApiInterface

/**
 * Holds the API client and network utilities but defines no calls.
 */
class ApiRepository(
    private val apiInterface: ApiInterface,
    private val utils: NetworkUtils
) {

    companion object {
        private val TAG = ApiRepository::class.java.simpleName
    }

}
