package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.ApiInterface

// Calls the applies endpoint directly through ApiInterface.
class AppliesSuspend constructor(private val apiInterface: ApiInterface){

    /**
     * The call is not wrapped here, so failures propagate to the caller.
     */
    suspend fun run() = apiInterface.getApplies2()
}
