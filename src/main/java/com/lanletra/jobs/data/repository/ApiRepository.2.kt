package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.ApiInterface

/**
 * Holds the [ApiInterface] used for its requests.
 */
class ApiRepository(private val apiInterface: ApiInterface)
