package com.lanletra.jobs.data.repository

import app.config.NetworkUtils
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor

/**
 * Holds the API client and network utils; it declares no members.
 */
class ApiJobRepository(private val apiInterface: ApiInterface, private val utils: NetworkUtils) : NetworkCallExecutor() {
}
