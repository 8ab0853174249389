package com.lanletra.jobs.data.repository

import app.config.NetworkUtils
import com.lanletra.jobs.data.network.ApiInterface

/**
 * The learn repository as the activity-retained component builds it; it declares no members.
 */
class ApiJobRepository(apiInterface: ApiInterface, utils: NetworkUtils) : LearnRepository(apiInterface, utils) {
}
