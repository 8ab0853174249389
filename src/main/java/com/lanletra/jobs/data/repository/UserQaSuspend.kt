package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.ApiInterface

// Calls the user QA endpoint directly through ApiInterface.
class UserQaSuspend constructor(private val apiInterface: ApiInterface){

    /**
     * The call is not wrapped here, so errors reach the caller.
     */
    suspend fun run() = apiInterface.getUserQA()
}
